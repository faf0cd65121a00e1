/*
 * Moxy view state for FinishTestView: every call becomes a ViewCommand, is recorded in
 * mViewCommands by its strategy, and is then passed to each attached view in mViews. Only showInfo
 * belongs to this screen; the message and title calls come from BaseView and keep the same
 * strategies as the other view states.
 */
package com.garlefen.garlefen.presentation.view.finishTest

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.garlefen.garlefen.data.pojo.TestInfo

open class `FinishTestView$$State`: MvpViewState<FinishTestView>(), FinishTestView {
    /**
     * Recorded under AddToEndStrategy, so each TestInfo passed in is kept. Two calls mean a
     * reattached view gets showInfo twice, with the older result first.
     */
    override fun showInfo(testInfo: TestInfo) {
        val viewCommand = ShowInfoCommand(testInfo)
        // Recording comes before the view check so that a result produced while the screen is
        // detached is not lost.
        mViewCommands.beforeApply(viewCommand)

        // Skipping afterApply here matters only for the OneExecutionStateStrategy commands below,
        // which then stay queued until a view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showInfo(testInfo)
        }

        mViewCommands.afterApply(viewCommand)
    }

    override fun showMessage(message: String) {
        val viewCommand = ShowMessageCommand(message)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showMessage(message)
        }

        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Takes a resource id instead of text. Its ShowMessage1Command is one-shot like the String
     * form, so it is dropped in afterApply after being delivered.
     */
    override fun showMessage(messageRes: Int) {
        val viewCommand = ShowMessage1Command(messageRes)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showMessage(messageRes)
        }

        mViewCommands.afterApply(viewCommand)
    }

    override fun setTitle(title: CharSequence) {
        val viewCommand = SetTitleCommand(title)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setTitle(title)
        }

        mViewCommands.afterApply(viewCommand)
    }

    override fun setTitle(messageRes: Int) {
        val viewCommand = SetTitle1Command(messageRes)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setTitle(messageRes)
        }

        mViewCommands.afterApply(viewCommand)
    }

    /**
     * The command holds the TestInfo for as long as the strategy keeps it stored and hands it to
     * each view on replay.
     */
    inner class ShowInfoCommand(val testInfo: TestInfo) : ViewCommand<FinishTestView>("showInfo", AddToEndStrategy::class.java) {
        override fun apply(view: FinishTestView) {
            view.showInfo(testInfo)
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<FinishTestView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FinishTestView) {
            view.showMessage(message)
        }
    }

    inner class ShowMessage1Command(val messageRes: Int) : ViewCommand<FinishTestView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FinishTestView) {
            view.showMessage(messageRes)
        }
    }

    /**
     * With AddToEndSingleStrategy, only the newest SetTitleCommand survives in the stored history,
     * so a reattached view sees just the latest text title.
     */
    inner class SetTitleCommand(val title: CharSequence) : ViewCommand<FinishTestView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FinishTestView) {
            view.setTitle(title)
        }
    }

    inner class SetTitle1Command(val messageRes: Int) : ViewCommand<FinishTestView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FinishTestView) {
            view.setTitle(messageRes)
        }
    }

}
