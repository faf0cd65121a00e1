package com.garlefen.garlefen.presentation.presenter.main

import com.arellomobile.mvp.InjectViewState
import com.garlefen.garlefen.Screens
import com.garlefen.garlefen.presentation.presenter.BasePresenter
import com.garlefen.garlefen.presentation.view.main.MainView

@InjectViewState
class MainPresenter : BasePresenter<MainView>() {

    /**
     * A user with no stored token signs in first; everyone else starts on the subject list.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Moxy runs this once per presenter, not on each activity recreation.
        if (!repository.isLoggedIn()) {
            // The return skips the subject list and the ad for a user who is not signed in.
            router.replaceScreen(Screens.LOGIN)
            return
        }
        // newRootScreen clears the back stack.
        router.newRootScreen(Screens.CHOOSE_SUBJECT)
        viewState.loadAd()
    }

    /**
     * Each menu item opens its screen as the new root.
     */
    fun menuItemClicked(screenKey: String) = router.newRootScreen(screenKey)

    /**
     * At the root screen this leaves the activity.
     */
    fun backClicked() = router.exit()
}
