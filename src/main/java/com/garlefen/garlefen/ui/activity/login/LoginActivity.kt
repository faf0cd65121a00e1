package com.garlefen.garlefen.ui.activity.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.arellomobile.mvp.presenter.InjectPresenter
import com.garlefen.garlefen.Oauth
import com.garlefen.garlefen.R
import com.garlefen.garlefen.Screens
import com.garlefen.garlefen.presentation.presenter.login.LoginPresenter
import com.garlefen.garlefen.presentation.view.login.LoginView
import com.garlefen.garlefen.ui.activity.BaseActivity
import com.garlefen.garlefen.ui.activity.main.MainActivity
import com.garlefen.garlefen.ui.dialog.OAuthDialog
import kotlinx.android.synthetic.main.activity_login.*
import ru.terrakok.cicerone.android.SupportAppNavigator

/**
 * Sign-in through the VK OAuth dialog; the sign-in button opens it again after a cancel or a
 * failure.
 */
class LoginActivity : BaseActivity(), LoginView {

    @InjectPresenter
    lateinit var presenter: LoginPresenter

    private var dialog: OAuthDialog? = null

    override val navigator = object : SupportAppNavigator(this, 0) {
        override fun createActivityIntent(context: Context, screenKey: String, data: Any?): Intent? =
            if (screenKey == Screens.MAIN) Intent(context, MainActivity::class.java) else null

        override fun createFragment(screenKey: String, data: Any?): Fragment? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        login_button.setOnClickListener { presenter.loginClicked() }
    }

    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

    override fun showLoginDialog(exceptedKeys: List<String>) {
        dialog = OAuthDialog(Oauth.VK_AUTH_URL, exceptedKeys).apply {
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
