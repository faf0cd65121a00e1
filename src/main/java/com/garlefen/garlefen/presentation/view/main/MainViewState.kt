/*
 * Records each MainView call as a command and forwards it to the attached views, so a view that
 * attaches later can be replayed from the recorded queue. Each override builds its command and
 * passes it to mViewCommands.beforeApply. It then calls the same method on every attached view,
 * and calls afterApply only when at least one view received the call. The strategy class on each
 * command decides what stays queued: titles keep their latest command, messages run once, and
 * loadAd calls accumulate.
 */
package com.garlefen.garlefen.presentation.view.main

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `MainView$$State` : MvpViewState<MainView>(), MainView {
    inner class SetTitleCommand(
        val title: CharSequence
    ) : ViewCommand<MainView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) = view.setTitle(title)
    }
    override fun setTitle(title: CharSequence) {
        val command = SetTitleCommand(title)
        // The call is recorded before the attach check, so a call made while no view is attached
        // still waits in the queue for replay.
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.setTitle(title)
            }
            mViewCommands.afterApply(command)
        }
    }

    inner class SetTitle1Command(
        val messageRes: Int
    ) : ViewCommand<MainView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) = view.setTitle(messageRes)
    }
    override fun setTitle(messageRes: Int) {
        val command = SetTitle1Command(messageRes)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.setTitle(messageRes)
            }
            mViewCommands.afterApply(command)
        }
    }

    inner class ShowMessageCommand(
        val message: String
    ) : ViewCommand<MainView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) = view.showMessage(message)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.showMessage(message)
            }
            // This is reached only after delivery; for a one-shot message it drops the command
            // from the queue, so an undelivered message waits for the next attach.
            mViewCommands.afterApply(command)
        }
    }


    inner class ShowMessage1Command(
        val messageRes: Int
    ) : ViewCommand<MainView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) = view.showMessage(messageRes)
    }

    override fun showMessage(messageRes: Int) {
        val command = ShowMessage1Command(messageRes)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.showMessage(messageRes)
            }
            mViewCommands.afterApply(command)
        }
    }


    /**
     * Each loadAd call appends another command, so three calls made before attach replay as three
     * loadAd calls.
     */
    inner class LoadAdCommand : ViewCommand<MainView>("loadAd", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) = view.loadAd()
    }
    override fun loadAd() {
        val command = LoadAdCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.loadAd()
            }
            mViewCommands.afterApply(command)
        }
    }

}
