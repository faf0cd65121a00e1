/*
 * Implements ChooseSubjectView as a Moxy view state, turning each call into a command that
 * mViewCommands queues by strategy before it is sent to every view in mViews. Progress, error and
 * data commands all use AddToEndStrategy, so they pile up in call order and a newly attached view
 * replays that whole sequence. Messages are one-shot, and titles keep only the newest. The
 * beforeApply, deliver, afterApply order in each override is what lets calls made with no view
 * attached survive until one attaches.
 */
package com.garlefen.garlefen.presentation.view.chooseSubject

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.garlefen.garlefen.data.network.dto.Subject

class `ChooseSubjectView$$State` : MvpViewState<ChooseSubjectView>(), ChooseSubjectView {
    /**
     * The list reference is stored in the command and replayed as is. For a call with two subjects
     * made before any view attaches, the next view gets showData with those same two items.
     */
    override fun showData(data: List<Subject>) {
        val command = ShowDataCommand(data)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        run {
            val iterator = mViews.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.showData(data)
            }
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each showProgress call is appended. Calling showProgress, showData, then showProgress leaves
     * three commands, and a view attaching later sees them in that order, ending on progress.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)
        // Returning here leaves the command queued without afterApply, which is how calls made
        // with no screen attached are kept.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        run {
            val iterator = mViews.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.showProgress()
            }
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Errors accumulate like progress and data, so an error followed later by data still replays
     * the error first to a re-attached view.
     */
    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        run {
            val iterator = mViews.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.showError(message)
            }
        }
        mViewCommands.afterApply(command)
    }

    /**
     * With one view attached, the message is shown and afterApply removes it under
     * OneExecutionStateStrategy; with none, it waits for the first view.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        run {
            val iterator = mViews.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.showMessage(message)
            }
        }
        mViewCommands.afterApply(command)
    }

    override fun showMessage(messageRes: Int) {
        val command = ShowMessage1Command(messageRes)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        run {
            val iterator = mViews.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.showMessage(messageRes)
            }
        }
        mViewCommands.afterApply(command)
    }

    override fun setTitle(title: CharSequence) {
        val command = SetTitleCommand(title)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        run {
            val iterator = mViews.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.setTitle(title)
            }
        }
        mViewCommands.afterApply(command)
    }

    override fun setTitle(messageRes: Int) {
        val command = SetTitle1Command(messageRes)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        run {
            val iterator = mViews.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.setTitle(messageRes)
            }
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Title commands use AddToEndSingleStrategy, keeping only the newest of their kind in the
     * queue.
     */
    inner class SetTitle1Command(val messageRes: Int) :
        ViewCommand<ChooseSubjectView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChooseSubjectView) {
            view.setTitle(messageRes)
        }
    }

    inner class SetTitleCommand(val title: CharSequence) :
        ViewCommand<ChooseSubjectView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChooseSubjectView) {
            view.setTitle(title)
        }
    }

    inner class ShowMessage1Command(val messageRes: Int) :
        ViewCommand<ChooseSubjectView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChooseSubjectView) {
            view.showMessage(messageRes)
        }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<ChooseSubjectView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChooseSubjectView) {
            view.showMessage(message)
        }
    }

    inner class ShowErrorCommand(val message: String) :
        ViewCommand<ChooseSubjectView>("showError", AddToEndStrategy::class.java) {
        override fun apply(view: ChooseSubjectView) {
            view.showError(message)
        }
    }

    inner class ShowProgressCommand :
        ViewCommand<ChooseSubjectView>("showProgress", AddToEndStrategy::class.java) {
        override fun apply(view: ChooseSubjectView) {
            view.showProgress()
        }
    }

    /**
     * Holds the list the view receives on both live delivery and replay.
     */
    inner class ShowDataCommand(val data: List<Subject>) :
        ViewCommand<ChooseSubjectView>("showData", AddToEndStrategy::class.java) {
        override fun apply(view: ChooseSubjectView) {
            view.showData(data)
        }
    }
}
