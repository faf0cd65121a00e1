/*
 * Registers one Cicerone with Koin and exposes its Router and NavigatorHolder, so both come from
 * that same instance.
 */
package com.garlefen.garlefen.di

import org.koin.dsl.module.module
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router

val navigationModule = module {
    single { Cicerone.create() }
    single { get<Cicerone<Router>>().router }
    single { get<Cicerone<Router>>().navigatorHolder }
}
