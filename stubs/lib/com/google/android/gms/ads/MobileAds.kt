// Stand-in for Google Mobile Ads (com.google.android.gms.ads): MobileAds.initialize, which only records that it ran.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @Volatile
    var isInitialized = false
        private set

    @JvmStatic
    fun initialize(context: Context, appId: String) {
        isInitialized = true
    }
}
