/*
 * Start screen contract adding an update dialog and a one-shot redirect to an update page.
 */
package com.garlefen.garlefen.presentation.view.blank

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.garlefen.garlefen.presentation.view.BaseView

interface StartView: BaseView {

    fun showUpdateDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun redirectToUpdatePage()

}
