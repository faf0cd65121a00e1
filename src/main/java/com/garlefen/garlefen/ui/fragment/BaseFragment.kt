package com.garlefen.garlefen.ui.fragment

import android.os.Bundle
import android.support.annotation.IdRes
import android.view.View
import android.widget.Toast
import com.arellomobile.mvp.MvpAppCompatFragment
import com.garlefen.garlefen.presentation.view.BaseView
import com.garlefen.garlefen.ui.navigation.DrawerHolder
import com.garlefen.garlefen.ui.navigation.UpNavigationProvider

/**
 * Fragment base for the screens hosted by the main activity: titles and messages for BaseView,
 * the checked menu item and the up arrow through the activity.
 */
abstract class BaseFragment : MvpAppCompatFragment(), BaseView {

    /**
     * A subclass calling enableUpNavigation must do so after super.onViewCreated, or this resets
     * it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu shows unless the screen asks for the up arrow after this.
        (activity as? UpNavigationProvider)?.setUpNavigationEnabled(false)
    }

    /**
     * activity is null once the fragment is detached; the title call then does nothing.
     */
    override fun setTitle(messageRes: Int) {
        activity?.setTitle(messageRes)
    }

    override fun setTitle(title: CharSequence) {
        activity?.title = title
    }

    override fun showMessage(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(messageRes: Int) {
        showMessage(getString(messageRes))
    }

    /**
     * This has no effect unless the host implements DrawerHolder.
     */
    protected fun setDisplayedTab(@IdRes id: Int) {
        (activity as? DrawerHolder)?.setActiveTab(id)
    }

    /**
     * Locks the drawer and shows the up arrow until the next screen's onViewCreated resets them.
     */
    protected fun enableUpNavigation() {
        (activity as? UpNavigationProvider)?.setUpNavigationEnabled(true)
    }
}
