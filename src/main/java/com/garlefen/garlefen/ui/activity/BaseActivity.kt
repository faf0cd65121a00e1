package com.garlefen.garlefen.ui.activity

import android.widget.Toast
import com.arellomobile.mvp.MvpAppCompatActivity
import com.garlefen.garlefen.presentation.view.BaseView
import org.koin.android.ext.android.inject
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder

/**
 * Activity base: its navigator takes the router's commands while the activity is in front;
 * titles come from Activity.setTitle, messages are toasts.
 */
abstract class BaseActivity : MvpAppCompatActivity(), BaseView {

    private val navigatorHolder: NavigatorHolder by inject()

    protected abstract val navigator: Navigator

    /**
     * The navigator is set here, not in onResume, so fragment transactions run after the fragments
     * are restored.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // The navigator is removed before super.onPause; router commands sent while paused wait
        // until one is set again.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(messageRes: Int) {
        showMessage(getString(messageRes))
    }
}
