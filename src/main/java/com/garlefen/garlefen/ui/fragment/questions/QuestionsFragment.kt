/*
 * Shows a topic's questions one at a time and passes every user action to a global
 * QuestionsPresenter, which calls back into the view methods here. questions_flipper switches
 * between progress, question and error pages. showQuestion stores the answer type that
 * submitButtonClicked later reads, and builds a new single-choice adapter for each question. The
 * presenter tag lives in the fragment arguments: newInstance sets a "new presenter" flag,
 * provideTag turns it into a fresh random ID, and onPause clears the flag so a recreated fragment
 * reattaches to the same presenter.
 */
package com.garlefen.garlefen.ui.fragment.questions

import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.arellomobile.mvp.presenter.ProvidePresenterTag
import com.garlefen.garlefen.App
import com.garlefen.garlefen.R
import com.garlefen.garlefen.data.network.dto.ANSWER_FREE
import com.garlefen.garlefen.data.network.dto.ANSWER_SINGLE_CHOICE
import com.garlefen.garlefen.data.network.dto.Question
import com.garlefen.garlefen.data.network.dto.Topic
import com.garlefen.garlefen.extensions.getContent
import com.garlefen.garlefen.extensions.hideKeyboard
import com.garlefen.garlefen.extensions.loadImage
import com.garlefen.garlefen.extensions.showKeyboard
import com.garlefen.garlefen.presentation.presenter.questions.QuestionsPresenter
import com.garlefen.garlefen.presentation.view.questions.QuestionsView
import com.garlefen.garlefen.ui.dialog.BUTTON_OK
import com.garlefen.garlefen.ui.dialog.TwoActionDialog
import com.garlefen.garlefen.ui.fragment.BaseFragment
import com.garlefen.garlefen.ui.navigation.OnBackListener
import kotlinx.android.synthetic.main.fragment_questions.*
import org.jetbrains.anko.bundleOf

class QuestionsFragment : BaseFragment(),
        QuestionsView,
        SingleChoiceAdapter.Handler,
        OnBackListener {

    /**
     * Stays 0 until initCounter runs, and is used as the total in every counter text.
     */
    private var totalQuestionCount: Int = 0

    /**
     * Null until the first single-choice question is shown, so the result and selection calls on
     * it use safe calls and do nothing before then.
     */
    private var singleChoiceAdapter: SingleChoiceAdapter? = null
    /**
     * This holds the answer type of the shown question and picks the submit action.
     */
    private var currentAnswerType: Int? = null

    companion object {

        fun newInstance(topic: Topic): QuestionsFragment {
            return QuestionsFragment().apply {
                // The flag starts as true so the first provideTag call creates a new presenter ID
                // instead of reusing a stored one.
                arguments = bundleOf(EXTRA_TOPIC_KEY to topic,
                        EXTRA_NEW_PRESENTER to true)
            }
        }
    }

    /**
     * A GLOBAL presenter outlives this fragment instance; it is looked up by the tag from
     * provideTag and assigned to this field by the binder class.
     */
    @InjectPresenter(type = PresenterType.GLOBAL)
    lateinit var presenter: QuestionsPresenter

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_questions, container, false)
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeRecyclerView()

        questions_next.setOnClickListener {
            presenter.skipClicked()
        }

        // Retry from the error page asks the presenter to load the data again.
        error_action.setOnClickListener {
            presenter.loadData()
        }

        answerSubmit.setOnClickListener {
            submitButtonClicked()
        }

        answerContinue.setOnClickListener {
            presenter.nextClicked()
        }

        setDisplayedTab(R.id.action_tasks)

        enableUpNavigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The free-answer field opens the keyboard with showKeyboard, so it is closed here in case
        // the view is torn down while it is still open.
        activity?.hideKeyboard()
    }

    override fun onBackPressed() {
        presenter.backPressed()
    }

    override fun showExitDialog() {
        // Only BUTTON_OK exits; any other position does nothing in this callback.
        TwoActionDialog(R.string.exit_dialog_title,
                R.string.exit_dialog_content,
                R.string.exit,
                R.string.cancel)
                .show(context!!) { position ->
                    if (position == BUTTON_OK) {
                        presenter.exitClicked()
                        activity?.hideKeyboard()
                    }
                }
    }

    override fun initCounter(totalCount: Int) {
        totalQuestionCount = totalCount
        // The counter starts at question 1 as soon as the total is known.
        updateCounter(1)
    }

    override fun showProgress() {
        questions_flipper.displayedChild = PROGRESS_POSITION
    }

    override fun answerSelected(position: Int) {
        presenter.answerSelected(position)
    }

    override fun showChecking() {
        answerSubmit.setText(R.string.checking)
        // Disabling the button blocks a second submit while the presenter checks; hideChecking
        // re-enables it.
        answerSubmit.isEnabled = false
    }

    override fun hideChecking() {
        moveButtonsToInitial()
    }

    override fun showError(message: String) {
        questions_flipper.displayedChild = ERROR_POSITION
        error_content.text = message
    }

    /**
     * The right answer is marked whenever one is given, even if the user was wrong. Example:
     * selected 2, right 0, incorrect gives 0 marked correct and 2 marked wrong.
     */
    override fun showResultSingleChoice(isCorrect: Boolean,
                                        selectedIndex: Int,
                                        rightIndex: Int?) {
        rightIndex?.let {
            singleChoiceAdapter?.showCorrectAnswer(it)
        }

        if (!isCorrect) {
            singleChoiceAdapter?.showWrongAnswer(selectedIndex)
        }

        showNextButton()
    }

    override fun showResultFreeChoice(isCorrect: Boolean,
                                      rightAnswer: String?) {
        if (isCorrect) {
            showCorrectFreeAnswer()
        } else {
            showIncorrectFreeAnswer(rightAnswer)
        }

        showNextButton()
    }

    override fun showSelectedAnswer(position: Int) {
        singleChoiceAdapter?.setSelectedAnswer(position)
    }

    override fun showQuestion(question: Question,
                              currentQuestionNumber: Int) {
        // The type is stored before anything else because the submit button dispatches on it; for
        // any type other than the two handled, answerTypeFlipper keeps its previous child.
        currentAnswerType = question.answerType
        questions_flipper.displayedChild = QUESTION_POSITION

        showTasksDescription(question)

        when(currentAnswerType) {
            ANSWER_FREE -> showFreeChoice()
            ANSWER_SINGLE_CHOICE -> showSingleChoice(question)
        }

        // Resets the submit and continue buttons, which showNextButton changed for the previous
        // question.
        moveButtonsToInitial()

        showDebugInfo(question)
        updateCounter(currentQuestionNumber)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag makes a later recreation from these arguments reuse the stored
        // presenter ID, so the existing global presenter is reattached rather than replaced.
        arguments?.putBoolean(EXTRA_NEW_PRESENTER, false)
    }

    @ProvidePresenterTag(presenterClass = QuestionsPresenter::class,
            type = PresenterType.GLOBAL)
    fun provideTag(): String {
        // The tag is TAG plus the topic ID plus a presenter ID, e.g. topic 5 gives
        // "QuestionsFragment5" followed by a Math.random string such as "0.42".
        val tagPrefix = TAG + topic.id
        return if (shouldAttachNewPresenter()) {
            val newPresenterId = randomTag()
            // Stored so that getPresenterId returns the same ID after the flag has been cleared.
            arguments?.putString(EXTRA_PRESENTER_ID, newPresenterId)

            tagPrefix + newPresenterId
        } else {
            tagPrefix + getPresenterId()
        }
    }

    @ProvidePresenter(type = PresenterType.GLOBAL)
    fun providePresenter(): QuestionsPresenter {
        return QuestionsPresenter(topic)
    }

    private fun showTasksDescription(data: Question) {
        questionContent.text = data.text

        // Hiding the view when there is no URL keeps the previous question's image from staying on
        // screen.
        if (data.imageUrl != null) {
            questionImage.visibility = View.VISIBLE
            questionImage.loadImage(data.imageUrl)
        } else {
            questionImage.visibility = View.GONE
        }
    }

    private fun showSingleChoice(question: Question) {
        answerTypeFlipper.displayedChild = TYPE_SINGLE_CHOICE

        // A new adapter is built for each question; passing this as the handler routes taps
        // through answerSelected to the presenter.
        singleChoiceAdapter = SingleChoiceAdapter(question.answers,
                this)
        singleChoiceList.adapter = singleChoiceAdapter
    }

    private fun updateCounter(currentValue: Int) {
        val text = getString(R.string.question_counter_format,
                currentValue,
                totalQuestionCount)
        question_counter.text = text
    }

    private fun submitButtonClicked() {
        // For an unknown answer type nothing is submitted, but the keyboard is still hidden.
        when (currentAnswerType) {
            ANSWER_SINGLE_CHOICE -> {
                presenter.singleChoiceSubmitted()
            }
            ANSWER_FREE -> {
                presenter.freeChoiceSubmitted(answerFreeField.getContent())
            }
        }

        activity?.hideKeyboard()
    }

    private fun showNextButton() {
        answerSubmit.visibility = View.GONE
        answerContinue.visibility = View.VISIBLE
        // Posting delays the scroll until the layout reflects the button swap, so it scrolls to
        // the real bottom.
        questionsScroll.post {
            questionsScroll.fullScroll(NestedScrollView.FOCUS_DOWN)
        }
    }

    private fun showCorrectFreeAnswer() {
        updateFreeState(R.drawable.answer_correct,
                false,
                R.color.white)
    }

    private fun showIncorrectFreeAnswer(rightAnswer: String?) {
        // The correct text is shown only when the presenter supplies it; the field is locked in
        // either case.
        if (rightAnswer != null) {
            answerFreeRight.text = getString(R.string.right_answer,
                    rightAnswer)
            answerFreeRight.visibility = View.VISIBLE
        }

        updateFreeState(R.drawable.answer_incorrect,
                false,
                R.color.white)
    }

    private fun showFreeChoice() {
        answerTypeFlipper.displayedChild = TYPE_FREE_CHOICE

        // The field is reset before the keyboard opens, so text and styling from the previous
        // question are gone.
        moveFreeChoiceToInitial()
        answerFreeField.showKeyboard()
    }

    private fun moveButtonsToInitial() {
        answerSubmit.setText(R.string.submit)
        answerSubmit.isEnabled = true
        answerSubmit.visibility = View.VISIBLE

        answerContinue.visibility = View.GONE
    }

    private fun moveFreeChoiceToInitial() {
        // Clears the text and hides the right-answer line, then re-enables the field with the
        // normal background and colorPrimary text.
        answerFreeField.text.clear()
        answerFreeRight.visibility = View.GONE

        updateFreeState(R.drawable.answer_normal,
                true,
                R.color.colorPrimary)
    }

    private fun updateFreeState(@DrawableRes backgroundRes: Int,
                                enabled: Boolean,
                                @ColorRes textColorRes: Int) {
        answerFreeField.apply {
            setBackgroundResource(backgroundRes)
            isEnabled = enabled
            // The cursor follows the enabled state, so a locked result field shows no cursor.
            isCursorVisible = enabled
            setTextColor(App.getColor(textColorRes))
        }
    }

    private fun showDebugInfo(data: Question) {
        // Shows the question's ID, read from the application instance's resources.
        debugInfoContent.text = App.INSTANCE.getString(R.string.debug__info_id, data.id)
    }

    private fun initializeRecyclerView() {
        // The adapter is assigned later, for each single-choice question in showSingleChoice.
        singleChoiceList.setHasFixedSize(true)
    }

    //HELPERS
    private val topic: Topic
        get() = arguments?.getParcelable<Topic>(EXTRA_TOPIC_KEY) as Topic

    private fun getPresenterId(): String {
        // Without a stored ID a new random one is returned, which leads to a tag that matches no
        // existing presenter.
        return arguments?.getString(EXTRA_PRESENTER_ID) ?: randomTag()
    }

    private fun randomTag(): String {
        return Math.random().toString()
    }

    private fun shouldAttachNewPresenter(): Boolean {
        // Missing arguments count as "reuse", not "new".
        return arguments?.getBoolean(EXTRA_NEW_PRESENTER) ?: false
    }
}

/**
 * Child indexes of questions_flipper; they must match the layout order.
 */
private const val ERROR_POSITION = 2
private const val PROGRESS_POSITION = 0
private const val QUESTION_POSITION = 1

/**
 * These are child indexes of answerTypeFlipper and must match the layout order.
 */
private const val TYPE_FREE_CHOICE = 0
private const val TYPE_SINGLE_CHOICE = 1

private const val TAG = "QuestionsFragment"

private const val EXTRA_TOPIC_KEY = "EXTRA_TOPIC_KEY"
/**
 * Argument keys; the presenter flag and ID are rewritten during the fragment's life, not just set
 * in newInstance.
 */
private const val EXTRA_NEW_PRESENTER = "EXTRA_NEW_PRESENTER_KEY"
private const val EXTRA_PRESENTER_ID = "EXTRA_PRESENTER_ID"
