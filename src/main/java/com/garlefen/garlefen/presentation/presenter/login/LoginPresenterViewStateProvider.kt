/*
 * Supplies LoginPresenter's view state: each getViewState call returns a new `LoginView$$State`
 * instance.
 */
package com.garlefen.garlefen.presentation.presenter.login

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.garlefen.garlefen.presentation.view.login.`LoginView$$State`

open class `LoginPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `LoginView$$State`()
}
