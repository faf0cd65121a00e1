/*
 * Gives this presenter a new ChooseTopicView$$State each time one is requested, so commands sent
 * to the view go through that state object.
 */
package com.garlefen.garlefen.presentation.presenter.chooseTopic

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.garlefen.garlefen.presentation.view.chooseTopic.`ChooseTopicView$$State`

open class `ChooseTopicPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ChooseTopicView$$State`()
}
