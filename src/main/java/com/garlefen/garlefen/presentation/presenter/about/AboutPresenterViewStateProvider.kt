/*
 * Supplies the about presenter with a new AboutView state object, which Moxy uses to hold view
 * commands and pass them on to attached views.
 */
package com.garlefen.garlefen.presentation.presenter.about

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.garlefen.garlefen.presentation.view.about.`AboutView$$State`

open class `AboutPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `AboutView$$State`()
    }
}
