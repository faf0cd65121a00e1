/*
 * Supplies MainPresenter's view state: each getViewState call returns a new `MainView$$State`
 * instance.
 */
package com.garlefen.garlefen.presentation.presenter.main

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.garlefen.garlefen.presentation.view.main.`MainView$$State`

open class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MainView$$State`()
}
