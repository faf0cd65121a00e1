/*
 * Implements StartView as a Moxy view state: every call becomes a command, is queued through
 * mViewCommands by its strategy, then is delivered to each view in mViews. Beyond the base calls
 * it carries the update dialog and the update-page redirect. A view that attaches later receives
 * the queued commands in order, so a dialog or redirect requested before the screen exists still
 * reaches it.
 */
package com.garlefen.garlefen.presentation.view.blank

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `StartView$$State` : MvpViewState<StartView>(), StartView {
    /**
     * showUpdateDialog uses AddToEndStrategy, so each call is appended and kept; three calls made
     * before a view attaches replay as three dialog calls.
     */
    override fun showUpdateDialog() {
        val command = ShowUpdateDialogCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        run {
            val iterator = mViews.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.showUpdateDialog()
            }
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The redirect uses OneExecutionStateStrategy. It is queued while no view is attached and
     * removed by afterApply once delivered, so a re-attached screen does not redirect again.
     */
    override fun redirectToUpdatePage() {
        val command = RedirectToUpdatePageCommand()
        mViewCommands.beforeApply(command)
        // Leaving before afterApply keeps the command queued; moving beforeApply below this check
        // would lose calls made while no view is attached.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        run {
            val iterator = mViews.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.redirectToUpdatePage()
            }
        }
        mViewCommands.afterApply(command)
    }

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

    /**
     * The Int overload goes through its own command class, ShowMessage1Command, but keeps the same
     * once-only strategy as the String form.
     */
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

    /**
     * Title calls use AddToEndSingleStrategy, so the queue holds only the newest command of that
     * kind and a re-attached view gets the latest title.
     */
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

    inner class SetTitle1Command(val messageRes: Int) :
        ViewCommand<StartView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: StartView) {
            view.setTitle(messageRes)
        }
    }

    inner class SetTitleCommand(val title: CharSequence) :
        ViewCommand<StartView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: StartView) {
            view.setTitle(title)
        }
    }

    inner class ShowMessage1Command(val messageRes: Int) :
        ViewCommand<StartView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: StartView) {
            view.showMessage(messageRes)
        }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<StartView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: StartView) {
            view.showMessage(message)
        }
    }

    inner class RedirectToUpdatePageCommand :
        ViewCommand<StartView>("redirectToUpdatePage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: StartView) {
            view.redirectToUpdatePage()
        }
    }

    /**
     * Under AddToEndStrategy, afterApply leaves this command queued, so each attach shows the
     * dialog again.
     */
    inner class ShowUpdateDialogCommand :
        ViewCommand<StartView>("showUpdateDialog", AddToEndStrategy::class.java) {
        override fun apply(view: StartView) {
            view.showUpdateDialog()
        }
    }
}
