/*
 * Moxy view state for LoginView: each call is turned into a ViewCommand, stored in mViewCommands
 * according to its strategy, and then run on every attached view. Progress commands accumulate and
 * are replayed in order, while the login dialog and messages are one-shot: they are delivered once
 * and then dropped. A presenter calls these methods instead of a view so that a view created later
 * is brought to the same state.
 */
package com.garlefen.garlefen.presentation.view.login

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

open class `LoginView$$State` : MvpViewState<LoginView>(), LoginView {
    override fun showLoginDialog(expectedKeys: List<String>) {
        val viewCommand = ShowLoginDialogCommand(expectedKeys)
        // beforeApply queues the command. If no view is attached, the return below keeps it
        // queued, so the first view to attach opens the dialog.
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        // Every attached view receives the same expectedKeys list passed in here.
        for (view in mViews) {
            view.showLoginDialog(expectedKeys)
        }

        // For the one-shot strategy this removes the command again, so it is not replayed.
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Both showProgress and hideProgress use AddToEndStrategy, so the history grows with each
     * call. The sequence show, hide, show leaves three commands, and a reattached view replays
     * them in that order, ending with the progress visible.
     */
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

    override fun hideProgress() {
        val viewCommand = HideProgressCommand()
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.hideProgress()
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
     * The command holds expectedKeys until it has been delivered and removed.
     */
    inner class ShowLoginDialogCommand(val expectedKeys: List<String>): ViewCommand<LoginView>("showLoginDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.showLoginDialog(expectedKeys)
        }
    }

    inner class ShowProgressCommand: ViewCommand<LoginView>("showProgress", AddToEndStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand: ViewCommand<LoginView>("hideProgress", AddToEndStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.hideProgress()
        }
    }

    /**
     * Both showMessage overloads share the tag "showMessage" but are separate classes, one for
     * each parameter type.
     */
    inner class ShowMessageCommand(val message: String): ViewCommand<LoginView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.showMessage(message)
        }
    }

    inner class ShowMessage1Command(val messageRes: Int): ViewCommand<LoginView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.showMessage(messageRes)
        }
    }

    inner class SetTitleCommand(val title: CharSequence): ViewCommand<LoginView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.setTitle(title)
        }
    }

    /**
     * Under AddToEndSingleStrategy, a new SetTitle1Command replaces an earlier SetTitle1Command in
     * the history, while a SetTitleCommand stored before it is left alone.
     */
    inner class SetTitle1Command(val messageRes: Int): ViewCommand<LoginView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.setTitle(messageRes)
        }
    }

}
