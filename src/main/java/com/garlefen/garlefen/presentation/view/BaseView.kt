/*
 * Base view contract for presenters: show a message or set a title, each either as text or as an
 * Int resource.
 */
package com.garlefen.garlefen.presentation.view

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface BaseView: MvpView {

    /**
     * Messages are dropped from the replay queue once delivered.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(messageRes: Int)

    fun setTitle(messageRes: Int)

    fun setTitle(title: CharSequence)

}
