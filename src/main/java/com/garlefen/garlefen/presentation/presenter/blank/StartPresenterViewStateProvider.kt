/*
 * Supplies the start presenter with a new StartView state object, which Moxy uses to hold view
 * commands and pass them on to the view.
 */
package com.garlefen.garlefen.presentation.presenter.blank

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.garlefen.garlefen.presentation.view.blank.`StartView$$State`

open class `StartPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `StartView$$State`()
    }

}
