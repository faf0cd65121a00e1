package com.garlefen.garlefen.presentation.presenter.questions

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.garlefen.garlefen.presentation.view.questions.`QuestionsView$$State`

/**
 * Each call creates a new QuestionsView$$State instance.
 */
class `QuestionsPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `QuestionsView$$State`()
    }
}
