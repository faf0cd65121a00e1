/*
 * Returns a new ProfileView$$State on each request, giving this presenter the state object its
 * view commands go through.
 */
package com.garlefen.garlefen.presentation.presenter.profile

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.garlefen.garlefen.presentation.view.profile.`ProfileView$$State`

open class `ProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ProfileView$$State`()
}
