package com.garlefen.garlefen.presentation.presenter.questions

import com.arellomobile.mvp.InjectViewState
import com.garlefen.garlefen.App
import com.garlefen.garlefen.R
import com.garlefen.garlefen.Screens
import com.garlefen.garlefen.data.network.dto.AnswerResult
import com.garlefen.garlefen.data.network.dto.ChoiceAnswerInfo
import com.garlefen.garlefen.data.network.dto.FreeAnswerInfo
import com.garlefen.garlefen.data.network.dto.Question
import com.garlefen.garlefen.data.network.dto.Topic
import com.garlefen.garlefen.data.network.getErrorMessage
import com.garlefen.garlefen.data.pojo.TestInfo
import com.garlefen.garlefen.presentation.presenter.BasePresenter
import com.garlefen.garlefen.presentation.view.questions.QuestionsView

@InjectViewState
class QuestionsPresenter(private val topic: Topic) : BasePresenter<QuestionsView>() {

    private var data: List<Question>? = null
    /**
     * Starts at -1 so the first showNext moves to index 0; the shown number is currentPosition +
     * 1, so 1-based.
     */
    private var currentPosition: Int = -1
    private var currentSingleChoiceAnswer: Int? = null
    /**
     * Set while a check is running and after its result. It is cleared on check failure and in
     * showNext, so selection and skip stay blocked until the next question.
     */
    private var answeringDisabled: Boolean = false
    private var testInfo: TestInfo = TestInfo(topic.title)

    init {
        viewState.setTitle(topic.title)
        loadData()
    }

    fun loadData(){
        launch({
            viewState.showProgress()
            val questions = repository.getQuestions(topic.id)
            data = questions
            // An empty set leaves the screen with a message instead of showing a counter of zero.
            if (questions.isEmpty()){
                router.exit()
                router.showSystemMessage(App.getString(R.string.empty_set))
            } else{
                testInfo.totalCount = questions.size
                viewState.initCounter(questions.size)
                showNext()
            }
        }, {
            viewState.showError(it.getErrorMessage())
        })
    }

    fun answerSelected(position: Int){
        if (!answeringDisabled){
            currentSingleChoiceAnswer = position
            viewState.showSelectedAnswer(position)
        }
    }

    fun freeChoiceSubmitted(content: String){
        checkFreeChoice(content)
    }

    private fun checkFreeChoice(content: String){
        launch({
            viewState.showChecking()
            answeringDisabled = true
            val answerInfo = FreeAnswerInfo(content)
            // data is set before any question is shown, so the !! holds once a question is
            // visible.
            val result = repository.checkAnswer(data!![currentPosition].id, answerInfo)
            updateTestInfo(result)
            viewState.showResultFreeChoice(result.isCorrect, result.correctAnswer)
        }, {
            viewState.hideChecking()
            viewState.showMessage(it.getErrorMessage())
            answeringDisabled = false
        })
    }

    private fun checkSingleChoice(){
        launch({
            viewState.showChecking()
            answeringDisabled = true
            val question = data!![currentPosition]
            // currentSingleChoiceAnswer is an index into question.answers, not an answer id;
            // singleChoiceSubmitted rejects null before this runs.
            val answerId = question.answers[currentSingleChoiceAnswer!!].id
            val answerInfo = ChoiceAnswerInfo(answerId)
            val result = repository.checkAnswer(question.id, answerInfo)
            updateTestInfo(result)
            val index = getIndexFromRightId(result.correctId)
            viewState.showResultSingleChoice(result.isCorrect, currentSingleChoiceAnswer!!, index)
            // Cleared so the next question starts with nothing selected.
            currentSingleChoiceAnswer = null
        }, {
            viewState.hideChecking()
            viewState.showMessage(it.getErrorMessage())
            answeringDisabled = false
        })
    }

    /**
     * Null when the result has no correctId or no answer on the current question has that id, so
     * the view marks no right answer.
     */
    private fun getIndexFromRightId(correctId: Long?) = correctId?.let{
        data!![currentPosition].answers.indexOfFirst {
            it.id == correctId
        }.takeIf { it >= 0 }
    }

    fun skipClicked(){
        // data is null until loading succeeds, so skipping before then does nothing.
        if (!answeringDisabled && data != null){
            testInfo.skippedCount++
            showNext()
        }
    }

    fun nextClicked(){
        showNext()
    }

    fun singleChoiceSubmitted(){
        if (currentSingleChoiceAnswer == null){
            viewState.showMessage(R.string.nothing_selected)
            return
        }
        checkSingleChoice()
    }

    fun backPressed(){
        viewState.showExitDialog()
    }

    fun exitClicked(){
        // Every question not answered by now counts as skipped: with 10 questions, 2 answered and
        // question 4 shown unanswered, that makes 8, the one skipped before included.
        testInfo.skippedCount = testInfo.totalCount - testInfo.correctCount - testInfo.incorrectCount
        router.replaceScreen(Screens.FINISH_TEST, testInfo)
    }

    private fun showNext(){
        // At the last index there is nothing left, so the test ends on the finish screen.
        if (currentPosition < data!!.size-1){
            currentPosition++
            viewState.showQuestion(data!![currentPosition], currentPosition + 1)
        } else{
            router.replaceScreen(Screens.FINISH_TEST, testInfo)
        }
        // Each new question accepts answers again.
        answeringDisabled = false
    }

    private fun updateTestInfo(result: AnswerResult){
        if (result.isCorrect)
            testInfo.correctCount++
        else
            testInfo.incorrectCount++
    }
}

/**
 * File-private Long constant, visible only to this file's declarations.
 */
private const val CROSS_QUESTION_DELAY = 1200L
