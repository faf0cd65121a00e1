/*
 * Implements AboutView as a Moxy view state that records each call as a command and forwards it to
 * every attached view. Each override first builds a command and hands it to
 * mViewCommands.beforeApply, which queues it by its strategy. Only then does it deliver the call
 * to the views in mViews and call afterApply. Commands queued while no view is attached are
 * replayed when one attaches, so the order beforeApply, deliver, afterApply must hold.
 */
package com.garlefen.garlefen.presentation.view.about

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `AboutView$$State` : MvpViewState<AboutView>(), AboutView {
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply. With no view attached, a showMessage("x") stays queued
        // and reaches the next view to attach. With one view attached, it is shown now and
        // afterApply then drops it.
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
     * setTitle commands use AddToEndSingleStrategy, so the queue keeps only the latest command of
     * its kind rather than a history of titles.
     */
    inner class SetTitle1Command(val messageRes: Int) :
        ViewCommand<AboutView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AboutView) {
            view.setTitle(messageRes)
        }
    }

    inner class SetTitleCommand(val title: CharSequence) :
        ViewCommand<AboutView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AboutView) {
            view.setTitle(title)
        }
    }

    inner class ShowMessage1Command(val messageRes: Int) :
        ViewCommand<AboutView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AboutView) {
            view.showMessage(messageRes)
        }
    }

    /**
     * Holds the message so a replay to a later-attached view shows the same text.
     */
    inner class ShowMessageCommand(val message: String) :
        ViewCommand<AboutView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AboutView) {
            view.showMessage(message)
        }
    }
}
