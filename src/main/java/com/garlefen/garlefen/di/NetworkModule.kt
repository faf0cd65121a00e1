/*
 * Koin singletons for the network stack: one OkHttpClient with an AuthInterceptor that takes its
 * dependency from Koin, one Retrofit on that client with Jackson and coroutine adapters, and the
 * ApiService that Retrofit builds.
 */
package com.garlefen.garlefen.di

import android.content.Context
import com.garlefen.garlefen.R
import com.garlefen.garlefen.data.network.ApiService
import com.garlefen.garlefen.data.network.AuthInterceptor
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import org.koin.dsl.module.module
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

val networkModule = module {
    single {
        OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(get()))
            .build()
    }
    single {
        // The base URL is the api_base_url setting (res/values/settings.xml).
        Retrofit.Builder()
            .baseUrl(get<Context>().getString(R.string.api_base_url))
            .client(get())
            .addConverterFactory(JacksonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }
    // Each get() resolves through Koin, so asking for ApiService first builds the client, then
    // Retrofit, then the service.
    single { get<Retrofit>().create(ApiService::class.java) }
}
