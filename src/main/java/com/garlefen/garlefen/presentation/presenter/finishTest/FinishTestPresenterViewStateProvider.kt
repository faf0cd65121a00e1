/*
 * Supplies a fresh FinishTestView$$State whenever this presenter asks for its view state, so view
 * commands go through it.
 */
package com.garlefen.garlefen.presentation.presenter.finishTest

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.garlefen.garlefen.presentation.view.finishTest.`FinishTestView$$State`

open class `FinishTestPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `FinishTestView$$State`()
}
