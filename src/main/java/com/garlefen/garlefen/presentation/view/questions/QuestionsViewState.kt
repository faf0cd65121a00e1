/*
 * Implements QuestionsView as a Moxy view state: every call becomes a ViewCommand that is recorded
 * in mViewCommands and forwarded to each attached view. A newly attached view is replayed from
 * that recorded queue. All overrides follow one order, beforeApply, then delivery, then
 * afterApply, and afterApply is skipped when no view is attached, so the queue alone carries the
 * call. Titles use AddToEndSingleStrategy, showMessage and showExitDialog run once, and every quiz
 * command, including showError, is appended with AddToEndStrategy, so a reattach replays the whole
 * quiz sequence in order.
 */
package com.garlefen.garlefen.presentation.view.questions

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.garlefen.garlefen.data.network.dto.Question

class `QuestionsView$$State` : MvpViewState<QuestionsView>(), QuestionsView {
    inner class SetTitleCommand(
        val title: CharSequence
    ) : ViewCommand<QuestionsView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: QuestionsView) = view.setTitle(title)
    }
    override fun setTitle(title: CharSequence) {
        val command = SetTitleCommand(title)
        // The call is queued before the attach check, so a call issued while the screen is
        // detached is not lost.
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
    ) : ViewCommand<QuestionsView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: QuestionsView) = view.setTitle(messageRes)
    }
    /**
     * The Int overload gets its own command class, SetTitle1Command, while still calling setTitle
     * on the view.
     */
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
    ) : ViewCommand<QuestionsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: QuestionsView) = view.showMessage(message)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.showMessage(message)
            }
            // For this one-shot command, afterApply drops it from the queue once shown; when no
            // view was attached it stays queued, runs on the next attach and is then dropped.
            mViewCommands.afterApply(command)
        }
    }


    inner class ShowMessage1Command(
        val messageRes: Int
    ) : ViewCommand<QuestionsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: QuestionsView) = view.showMessage(messageRes)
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
     * Each tap position is appended rather than replacing the previous one: selecting 0, then 2,
     * then 1 replays as three showSelectedAnswer calls ending with 1.
     */
    inner class ShowSelectedAnswerCommand(
        val position: Int
    ) : ViewCommand<QuestionsView>("showSelectedAnswer", AddToEndStrategy::class.java) {
        override fun apply(view: QuestionsView) = view.showSelectedAnswer(position)
    }

    override fun showSelectedAnswer(position: Int) {
        val command = ShowSelectedAnswerCommand(position)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.showSelectedAnswer(position)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * This command is one-shot here and also by the interface annotation, so a dialog shown before
     * a reattach is not shown again.
     */
    inner class ShowExitDialogCommand : ViewCommand<QuestionsView>("showExitDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: QuestionsView) = view.showExitDialog()
    }

    override fun showExitDialog() {
        val command = ShowExitDialogCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.showExitDialog()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * The counter size is replayed along with later commands, so if initCounter was called first,
     * a reattached view gets it before the questions that followed it.
     */
    inner class InitCounterCommand(
        val totalCount: Int
    ) : ViewCommand<QuestionsView>("initCounter", AddToEndStrategy::class.java) {
        override fun apply(view: QuestionsView) = view.initCounter(totalCount)
    }
    /**
     * totalCount is passed through unchecked; a zero or negative value reaches the view as is.
     */
    override fun initCounter(totalCount: Int) {
        val command = InitCounterCommand(totalCount)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.initCounter(totalCount)
            }
            mViewCommands.afterApply(command)
        }
    }

    inner class ShowProgressCommand : ViewCommand<QuestionsView>("showProgress", AddToEndStrategy::class.java) {
        override fun apply(view: QuestionsView) = view.showProgress()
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
     * Keeps the Question and its number; every question shown stays queued, so after the fifth
     * question a reattach replays showQuestion five times, with numbers in call order.
     */
    inner class ShowQuestionCommand(
        val question: Question, val currentQuestionNumber: Int
    ) : ViewCommand<QuestionsView>("showQuestion", AddToEndStrategy::class.java) {
        override fun apply(view: QuestionsView) = view.showQuestion(question, currentQuestionNumber)
    }
    override fun showQuestion(question: Question, currentQuestionNumber: Int) {
        val command = ShowQuestionCommand(question, currentQuestionNumber)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.showQuestion(question, currentQuestionNumber)
            }
            // Appended commands are never removed by this class, so each shown question stays in
            // the queue with its number.
            mViewCommands.afterApply(command)
        }
    }

    /**
     * showChecking and hideChecking are kept as separate appended entries, so a replay of
     * showChecking then hideChecking ends hidden, while a showChecking with no later hideChecking
     * replays as still checking.
     */
    inner class HideCheckingCommand
        : ViewCommand<QuestionsView>("hideChecking", AddToEndStrategy::class.java) {
        override fun apply(view: QuestionsView) = view.hideChecking()
    }
    override fun hideChecking() {
        val command = HideCheckingCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.hideChecking()
            }
            mViewCommands.afterApply(command)
        }
    }

    inner class ShowCheckingCommand
        : ViewCommand<QuestionsView>("showChecking", AddToEndStrategy::class.java) {
        override fun apply(view: QuestionsView) = view.showChecking()
    }
    override fun showChecking() {
        val command = ShowCheckingCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.showChecking()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * rightAnswer may be null and is stored and passed on unchanged; the command does not check it
     * against isCorrect.
     */
    inner class ShowResultFreeChoiceCommand(
        val isCorrect: Boolean,
        val rightAnswer: String?
    ) : ViewCommand<QuestionsView>("showResultFreeChoice", AddToEndStrategy::class.java) {
        override fun apply(view: QuestionsView) = view.showResultFreeChoice(isCorrect, rightAnswer)
    }
    override fun showResultFreeChoice(isCorrect: Boolean, rightAnswer: String?) {
        val command = ShowResultFreeChoiceCommand(isCorrect, rightAnswer)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.showResultFreeChoice(isCorrect, rightAnswer)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Stores the selected index and the nullable right index as given, so (false, 2, 0) replays to
     * the view as exactly those three values.
     */
    inner class ShowResultSingleChoiceCommand(
        val isCorrect: Boolean,
        val selectedIndex: Int,
        val rightIndex: Int?
    ) : ViewCommand<QuestionsView>("showResultSingleChoice", AddToEndStrategy::class.java) {
        override fun apply(view: QuestionsView) = view.showResultSingleChoice(isCorrect, selectedIndex, rightIndex)
    }
    override fun showResultSingleChoice(isCorrect: Boolean, selectedIndex: Int, rightIndex: Int?) {
        val command = ShowResultSingleChoiceCommand(isCorrect, selectedIndex, rightIndex)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.showResultSingleChoice(isCorrect, selectedIndex, rightIndex)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Unlike showMessage, errors use AddToEndStrategy like the other screen states, so a reattach
     * replays them in call order and a later showProgress or showQuestion replaces the error page.
     */
    inner class ShowErrorCommand(
        val message: String
    ) : ViewCommand<QuestionsView>("showError", AddToEndStrategy::class.java) {
        override fun apply(view: QuestionsView) = view.showError(message)
    }
    /**
     * The error is delivered to every attached view like the other commands, and it is recorded
     * even when none is attached, so it appears on the next attach.
     */
    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach { view ->
                view.showError(message)
            }
            mViewCommands.afterApply(command)
        }
    }

}
