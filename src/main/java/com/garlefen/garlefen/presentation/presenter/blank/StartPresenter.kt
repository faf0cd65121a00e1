/*
 * Decides at startup whether the app must be updated. On construction it fetches version info from
 * the repository, then either shows an update dialog or replaces the current screen with the main
 * one. The dialog's buttons call updateClicked, which opens the update page, or cancelClicked,
 * which continues to main.
 */
package com.garlefen.garlefen.presentation.presenter.blank

import com.arellomobile.mvp.InjectViewState
import com.garlefen.garlefen.Screens
import com.garlefen.garlefen.data.network.dto.VersionInfo
import com.garlefen.garlefen.presentation.presenter.BasePresenter
import com.garlefen.garlefen.presentation.view.blank.StartView

@InjectViewState
class StartPresenter : BasePresenter<StartView>() {

    init {
        loadInitialInfo()
    }

    private fun loadInitialInfo() = launch {
        val info = repository.getVersionInfo()

        if (isUpdateNeeded(info))
            viewState.showUpdateDialog()
        else
            showMain()
    }

    /**
     * True only when the reported version is above 4: version 5 shows the dialog, while 4 goes
     * straight to main.
     */
    private fun isUpdateNeeded(versionInfo: VersionInfo) = 4 < versionInfo.version

    fun updateClicked() {
        viewState.redirectToUpdatePage()
        // Shows the dialog again after redirecting, which keeps the choice on screen.
        viewState.showUpdateDialog()
    }

    fun cancelClicked() {
        showMain()
    }

    private fun showMain() {
        router.replaceScreen(Screens.MAIN)
    }

}
