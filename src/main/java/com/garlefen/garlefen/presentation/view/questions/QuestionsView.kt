/*
 * Declares the quiz screen commands: question display, answer selection, checking state,
 * single-choice and free-text results, errors, progress, counter and exit dialog.
 */
package com.garlefen.garlefen.presentation.view.questions

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.garlefen.garlefen.data.network.dto.Question
import com.garlefen.garlefen.presentation.view.BaseView

interface QuestionsView: BaseView {
    fun showError(message: String)
    fun showResultSingleChoice(isCorrect: Boolean, selectedIndex: Int, rightIndex: Int?)
    fun showResultFreeChoice(isCorrect: Boolean, rightAnswer: String?)
    fun showChecking()
    fun hideChecking()
    fun showQuestion(question: Question, currentQuestionNumber: Int)
    fun showProgress()
    fun initCounter(totalCount: Int)
    /**
     * Only this method is declared one-shot, so the exit dialog is not reopened on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showExitDialog()
    fun showSelectedAnswer(position: Int)
}
