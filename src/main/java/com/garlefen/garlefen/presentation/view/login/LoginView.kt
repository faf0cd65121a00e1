/*
 * Extends ProgressView with one call that asks the screen to show a login dialog for a list of
 * expected keys.
 */
package com.garlefen.garlefen.presentation.view.login

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.garlefen.garlefen.presentation.view.ProgressView

interface LoginView: ProgressView {

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showLoginDialog(expectedKeys: List<String>)

}
