package com.garlefen.garlefen.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.garlefen.garlefen.Screens
import com.garlefen.garlefen.ui.activity.main.MainActivity
import ru.terrakok.cicerone.android.SupportAppNavigator

/**
 * The navigator of the screens before the main one: they hold no fragments and only go on to main.
 */
class MainScreenNavigator(activity: FragmentActivity) : SupportAppNavigator(activity, 0) {
    /**
     * Container id 0 means this navigator holds no fragments: only Screens.MAIN gives something to
     * open.
     */
    override fun createActivityIntent(context: Context, screenKey: String, data: Any?): Intent? =
        if (screenKey == Screens.MAIN) Intent(context, MainActivity::class.java) else null

    /**
     * No key maps to a fragment here.
     */
    override fun createFragment(screenKey: String, data: Any?): Fragment? = null
}
