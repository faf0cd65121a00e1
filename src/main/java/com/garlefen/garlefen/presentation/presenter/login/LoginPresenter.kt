/*
 * Runs an OAuth sign-in. The dialog opens by itself on the first attach, and loginClicked can
 * reopen it. The keys the dialog returns are traded for a token, which is saved before the MAIN
 * screen replaces this one.
 */
package com.garlefen.garlefen.presentation.presenter.login

import com.arellomobile.mvp.InjectViewState
import com.garlefen.garlefen.Oauth
import com.garlefen.garlefen.Screens
import com.garlefen.garlefen.data.network.getErrorMessage
import com.garlefen.garlefen.presentation.presenter.BasePresenter
import com.garlefen.garlefen.presentation.view.login.LoginView

/**
 * Only the auth code is asked of the dialog, and keysReceived reads that key.
 */
private val expectedKeys = listOf(Oauth.AUTH_CODE_KEY)

@InjectViewState
class LoginPresenter : BasePresenter<LoginView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loginClicked()
    }

    fun loginClicked() = viewState.showLoginDialog(expectedKeys)

    /**
     * Trades the code from the OAuth dialog for a token, keeps it and opens the main screen.
     */
    fun keysReceived(values: Map<String, String>) = launch({
        viewState.showProgress()
        // getValue throws NoSuchElementException if the dialog result lacks the auth code key.
        val tokenInfo = repository.login(values.getValue(Oauth.AUTH_CODE_KEY)).await()
        repository.saveAuthInfo(tokenInfo)
        viewState.hideProgress()
        router.replaceScreen(Screens.MAIN)
    }, {
        // The progress is hidden on this failure path as well, so it does not stay on screen
        // behind the message.
        viewState.hideProgress()
        viewState.showMessage(it.getErrorMessage())
    })
}
