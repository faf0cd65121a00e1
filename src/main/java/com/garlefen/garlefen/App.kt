/*
 * Sets up the application on creation: it stores itself in the static INSTANCE, starts Koin with
 * the navigation, network and data modules, then initializes MobileAds. The companion helpers read
 * strings and colors through INSTANCE, so they may only run after onCreate.
 */
package com.garlefen.garlefen

import android.content.Context
import android.support.annotation.ColorRes
import android.support.annotation.StringRes
import android.support.multidex.MultiDexApplication
import android.support.v4.content.ContextCompat
import com.google.android.gms.ads.MobileAds
import com.garlefen.garlefen.di.dataModule
import com.garlefen.garlefen.di.navigationModule
import com.garlefen.garlefen.di.networkModule
import org.koin.android.ext.android.startKoin

class App : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        startKoin(this,
            listOf(navigationModule, networkModule, dataModule)
        )
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")
    }

    companion object {
        /**
         * lateinit, so reading it before onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: App

        fun getString(@StringRes stringRes: Int): String = INSTANCE.getString(stringRes)

        fun getColor(@ColorRes colorRes: Int) = ContextCompat
            .getColor(INSTANCE, colorRes)
    }
}
