/*
 * Shows the result of a finished test and then sends the user back to the topic list. The info is
 * pushed only on the first attach, not on each later one.
 */
package com.garlefen.garlefen.presentation.presenter.finishTest

import com.arellomobile.mvp.InjectViewState
import com.garlefen.garlefen.Screens
import com.garlefen.garlefen.data.pojo.TestInfo
import com.garlefen.garlefen.presentation.presenter.BasePresenter
import com.garlefen.garlefen.presentation.view.finishTest.FinishTestView

@InjectViewState
class FinishTestPresenter(
    private val info: TestInfo
) : BasePresenter<FinishTestView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showInfo(info)
    }

    /**
     * Goes back to the existing CHOOSE_TOPIC screen and does not open a new one.
     */
    fun submitClicked() = router.backTo(Screens.CHOOSE_TOPIC)
}
