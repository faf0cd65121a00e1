/*
 * Shows the sign-in button, passes taps to LoginPresenter, and opens the OAuth dialog when the
 * presenter asks, handing the dialog's result back to it. showProgress and hideProgress swap the
 * button for the spinner and back. MainScreenNavigator lets the router move on only to
 * MainActivity.
 */
package com.garlefen.garlefen.ui.activity.login

import android.os.Bundle
import android.view.View
import com.arellomobile.mvp.presenter.InjectPresenter
import com.garlefen.garlefen.Oauth
import com.garlefen.garlefen.R
import com.garlefen.garlefen.presentation.presenter.login.LoginPresenter
import com.garlefen.garlefen.presentation.view.login.LoginView
import com.garlefen.garlefen.ui.activity.BaseActivity
import com.garlefen.garlefen.ui.activity.MainScreenNavigator
import com.garlefen.garlefen.ui.dialog.OAuthDialog
import kotlinx.android.synthetic.main.activity_login.*

/**
 * Sign-in through the VK OAuth dialog; the sign-in button opens it again after a cancel or a
 * failure.
 */
class LoginActivity : BaseActivity(), LoginView {

    @InjectPresenter
    lateinit var presenter: LoginPresenter

    // Kept so that onDestroy can dismiss a dialog that is still open, which would otherwise
    // outlive the activity's window.
    private var dialog: OAuthDialog? = null

    override val navigator = MainScreenNavigator(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        login_button.setOnClickListener { presenter.loginClicked() }
    }

    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

    override fun showLoginDialog(expectedKeys: List<String>) {
        // The presenter chooses, through expectedKeys, which keys the dialog reads back before
        // calling keysReceived.
        dialog = OAuthDialog(Oauth.VK_AUTH_URL, expectedKeys).apply {
            show(this@LoginActivity, { presenter.keysReceived(it) })
        }
    }

    override fun showProgress() {
        login_progress.visibility = View.VISIBLE
        login_button.visibility = View.GONE
    }

    override fun hideProgress() {
        login_progress.visibility = View.GONE
        login_button.visibility = View.VISIBLE
    }
}
