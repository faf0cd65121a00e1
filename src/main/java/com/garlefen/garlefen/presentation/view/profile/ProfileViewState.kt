/*
 * Queues ProfileView calls as Moxy view commands and relays each one to every attached view, so
 * the profile screen can be rebuilt on attach from the recorded history. Each method creates its
 * command and registers it with mViewCommands.beforeApply, whether or not a view is present. It
 * then forwards the call and lets afterApply update the queue once the call is delivered. Titles
 * keep only their latest command, messages are shown once, and progress and data commands
 * accumulate in call order.
 */
package com.garlefen.garlefen.presentation.view.profile

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.garlefen.garlefen.data.network.dto.Profile

class `ProfileView$$State` : MvpViewState<ProfileView>(), ProfileView {
    inner class SetTitleCommand(
        val title: CharSequence
    ) : ViewCommand<ProfileView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileView) = view.setTitle(title)
    }
    override fun setTitle(title: CharSequence) {
        val command = SetTitleCommand(title)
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
    ) : ViewCommand<ProfileView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileView) = view.setTitle(messageRes)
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
    ) : ViewCommand<ProfileView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileView) = view.showMessage(message)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.showMessage(message)
            }
            // afterApply runs only when a view got the message, and with OneExecutionStateStrategy
            // that removes it; a message sent with no view attached stays queued and is shown once
            // on the next attach.
            mViewCommands.afterApply(command)
        }
    }


    inner class ShowMessage1Command(
        val messageRes: Int
    ) : ViewCommand<ProfileView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileView) = view.showMessage(messageRes)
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
     * Progress commands are appended, never replaced: showProgress, showData, hideProgress replays
     * on attach as those three calls in that order, so the view reaches the same final state as
     * the live run.
     */
    inner class HideProgressCommand : ViewCommand<ProfileView>("hideProgress", AddToEndStrategy::class.java) {
        override fun apply(view: ProfileView) = view.hideProgress()
    }
    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.hideProgress()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Every showProgress adds an entry, so the queue grows by one per call; nothing in this class
     * removes appended entries.
     */
    inner class ShowProgressCommand : ViewCommand<ProfileView>("showProgress", AddToEndStrategy::class.java) {
        override fun apply(view: ProfileView) = view.showProgress()
    }
    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.showProgress()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Holds the Profile passed in and gives that same object to each replay; under
     * AddToEndStrategy every earlier showData is replayed too, and the last one is applied last.
     */
    inner class ShowDataCommand(
        val data: Profile
    ) : ViewCommand<ProfileView>("showData", AddToEndStrategy::class.java) {
        override fun apply(view: ProfileView) = view.showData(data)
    }
    override fun showData(data: Profile) {
        val command = ShowDataCommand(data)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.showData(data)
            }
            mViewCommands.afterApply(command)
        }
    }

}
