/*
 * Moxy view state for ChooseTopicView: each call is wrapped in a ViewCommand, passed through that
 * command's strategy into mViewCommands, and then forwarded to every attached view in mViews. The
 * stored commands are what Moxy replays to a view that attaches later, so the strategy chosen for
 * each command decides what a recreated screen sees. Calls must go through this object rather than
 * straight to a view for that history to be kept.
 */
package com.garlefen.garlefen.presentation.view.chooseTopic

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.garlefen.garlefen.data.network.dto.Topic

open class `ChooseTopicView$$State`: MvpViewState<ChooseTopicView>(), ChooseTopicView {
    /**
     * Appends a ShowDataCommand under AddToEndStrategy, so every call is kept. If three lists
     * arrive while no view is attached, a view attaching afterwards gets all three showData calls
     * in order.
     */
    override fun showData(data: List<Topic>) {
        val viewCommand = ShowDataCommand(data)
        // beforeApply runs first so the command is recorded even when no view is attached to
        // receive it now.
        mViewCommands.beforeApply(viewCommand)

        // With no view attached, the command only waits in mViewCommands, and returning here also
        // skips afterApply.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showData(data)
        }

        // afterApply lets the strategy tidy up once delivery has happened; for AddToEndStrategy it
        // leaves the command in place.
        mViewCommands.afterApply(viewCommand)
    }

    override fun showProgress() {
        val viewCommand = ShowProgressCommand()
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showProgress()
        }

        mViewCommands.afterApply(viewCommand)
    }

    override fun showError(message: String) {
        val viewCommand = ShowErrorCommand(message)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showError(message)
        }

        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Uses OneExecutionStateStrategy: the command is queued and then removed in afterApply after
     * the views have shown it, so a message appears once and is not replayed on reattach. If no
     * view was attached, the early return leaves it queued for the next view.
     */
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

    inner class ShowDataCommand(val data: List<Topic>): ViewCommand<ChooseTopicView>("showData", AddToEndStrategy::class.java) {
        override fun apply(view: ChooseTopicView) {
            view.showData(data)
        }
    }

    inner class ShowProgressCommand: ViewCommand<ChooseTopicView>("showProgress", AddToEndStrategy::class.java) {
        override fun apply(view: ChooseTopicView) {
            view.showProgress()
        }
    }

    inner class ShowErrorCommand(val message: String): ViewCommand<ChooseTopicView>("showError", AddToEndStrategy::class.java) {
        override fun apply(view: ChooseTopicView) {
            view.showError(message)
        }
    }

    /**
     * The String and Int overloads of showMessage need separate command classes, and both carry
     * the tag "showMessage".
     */
    inner class ShowMessageCommand(val message: String): ViewCommand<ChooseTopicView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChooseTopicView) {
            view.showMessage(message)
        }
    }

    inner class ShowMessage1Command(val messageRes: Int): ViewCommand<ChooseTopicView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChooseTopicView) {
            view.showMessage(messageRes)
        }
    }

    /**
     * AddToEndSingleStrategy drops an earlier command of the same class before appending, so
     * repeated setTitle(CharSequence) calls leave only the newest. SetTitle1Command is a different
     * class, so one of each can be stored.
     */
    inner class SetTitleCommand(val title: CharSequence): ViewCommand<ChooseTopicView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChooseTopicView) {
            view.setTitle(title)
        }
    }

    inner class SetTitle1Command(val messageRes: Int): ViewCommand<ChooseTopicView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChooseTopicView) {
            view.setTitle(messageRes)
        }
    }
}
