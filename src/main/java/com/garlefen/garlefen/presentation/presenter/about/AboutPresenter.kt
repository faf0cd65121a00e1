/*
 * Presenter for the about screen that, as soon as it is constructed, tells its view state to show
 * the about title string.
 */
package com.garlefen.garlefen.presentation.presenter.about

import com.arellomobile.mvp.InjectViewState
import com.garlefen.garlefen.R
import com.garlefen.garlefen.presentation.presenter.BasePresenter
import com.garlefen.garlefen.presentation.view.about.AboutView

@InjectViewState
class AboutPresenter : BasePresenter<AboutView>() {

    init {
        with(viewState) {
            setTitle(R.string.about)
        }
    }

}
