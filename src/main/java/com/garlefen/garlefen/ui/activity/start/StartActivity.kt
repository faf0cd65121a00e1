/*
 * Opens the launcher layout and turns the presenter's requests into UI. The update prompt's button
 * choice goes back to the presenter, and the store page is opened for this app.
 * MainScreenNavigator limits the router here to moving on to MainActivity.
 */
package com.garlefen.garlefen.ui.activity.start

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.arellomobile.mvp.presenter.InjectPresenter
import com.garlefen.garlefen.R
import com.garlefen.garlefen.presentation.presenter.blank.StartPresenter
import com.garlefen.garlefen.presentation.view.blank.StartView
import com.garlefen.garlefen.ui.activity.BaseActivity
import com.garlefen.garlefen.ui.activity.MainScreenNavigator
import com.garlefen.garlefen.ui.dialog.BUTTON_OK
import com.garlefen.garlefen.ui.dialog.TwoActionDialog

/**
 * The launcher screen: waits for the version check, then goes on to the main screen or asks for
 * an update.
 */
class StartActivity : BaseActivity(), StartView {

    @InjectPresenter
    lateinit var presenter: StartPresenter

    override val navigator = MainScreenNavigator(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
    }

    override fun showUpdateDialog() {
        TwoActionDialog(R.string.update_title, R.string.update_content, R.string.update, R.string.cancel, false)
            .show(this) {
                // Any result other than BUTTON_OK, including a dismissal, counts as cancel.
                if (it == BUTTON_OK) presenter.updateClicked() else presenter.cancelClicked()
            }
    }

    override fun redirectToUpdatePage() {
        // The package name is appended to the base; for example, com.example.app gives a URL
        // ending in details?id=com.example.app.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("$STORE_PAGE_URL$packageName")))
    }
}

private const val STORE_PAGE_URL = "https://play.google.com/store/apps/details?id="
