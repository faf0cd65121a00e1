/*
 * Registers Koin singletons for the data layer, binding ActualRepository to the Repository type so
 * callers inject the interface.
 */
package com.garlefen.garlefen.di

import com.garlefen.garlefen.data.Repository
import com.garlefen.garlefen.data.actual.ActualRepository
import com.garlefen.garlefen.data.local.LocalDataManager
import org.koin.dsl.module.module

val dataModule = module {
    single {
        // Each get() resolves one constructor argument from the Koin graph by type.
        ActualRepository(get(),get()) as Repository
    }
    single {
        LocalDataManager(get())
    }
}
