/*
 * Supplies the subject chooser presenter with a new ChooseSubjectView state object, through which
 * Moxy holds view commands and passes them on to the view.
 */
package com.garlefen.garlefen.presentation.presenter.chooseSubject

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.garlefen.garlefen.presentation.view.chooseSubject.`ChooseSubjectView$$State`

open class `ChooseSubjectPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChooseSubjectView$$State`()
    }
}
