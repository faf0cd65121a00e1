/*
 * Exercises QuestionsPresenter under Robolectric. Koin holds a repository built in this class and
 * a navigator that only records commands. The view records some of its calls as strings. Each case
 * sets the `questions` and `check` suppliers, attaches the view and idles the main looper so
 * posted work runs. It then compares the recorded calls, or the last navigation command's
 * TestInfo, with what the test screen's rules expect.
 */
package com.garlefen.garlefen

import android.os.Looper
import com.garlefen.garlefen.data.Repository
import com.garlefen.garlefen.data.network.dto.Answer
import com.garlefen.garlefen.data.network.dto.CheckFreeAnswerResult
import com.garlefen.garlefen.data.network.dto.CheckSingleAnswerResult
import com.garlefen.garlefen.data.network.dto.ChoiceAnswerInfo
import com.garlefen.garlefen.data.network.dto.FreeAnswerInfo
import com.garlefen.garlefen.data.network.dto.Question
import com.garlefen.garlefen.data.network.dto.TokenInfo
import com.garlefen.garlefen.data.network.dto.Topic
import com.garlefen.garlefen.data.pojo.TestInfo
import com.garlefen.garlefen.di.navigationModule
import com.garlefen.garlefen.presentation.presenter.questions.QuestionsPresenter
import com.garlefen.garlefen.presentation.view.questions.QuestionsView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.startKoin
import org.koin.dsl.module.module
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Replace
import ru.terrakok.cicerone.commands.SystemMessage
import java.io.IOException

/**
 * The test screen's rules, with the presenter on a repository that answers as each case needs.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionsPresenterTest {
    /**
     * Cast to App, since the test runs with the app's own Application class; the view uses it to
     * turn string resources into text.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * View calls in the order they came, compared as a whole list, so any extra or reordered call
     * fails a case.
     */
    private val calls = mutableListOf<String>()
    /**
     * Every command the presenter sends through Cicerone, appended by the navigator set in
     * startWithThisRepository.
     */
    private val commands = mutableListOf<Command>()
    /**
     * Read on each getQuestions call, so a case can change it between loads; by default two choice
     * questions with ids 1 and 2.
     */
    private var questions: () -> List<Question> = { listOf(choice(1), choice(2)) }
    /**
     * Read on each choice check; the default says correct with right answer id 11, which is index
     * 1 of choice(1).
     */
    private var check: () -> CheckSingleAnswerResult = { CheckSingleAnswerResult(true, 11) }

    /**
     * Answer ids are id*10 and id*10+1, so choice(1) has 10 and 11 and choice(2) has 20 and 21; a
     * right id maps to an index only if it is one of these.
     */
    private fun choice(id: Long) = Question(id, "Q$id", 0, null, listOf(Answer(id * 10, "a"), Answer(id * 10 + 1, "b")))

    /**
     * Only getQuestions and the choice checkAnswer come from the suppliers; every other call falls
     * through to FailingRepository and throws.
     */
    private val repository = object : Repository by FailingRepository {
        override suspend fun getQuestions(topicId: Long) = questions()
        override suspend fun checkAnswer(questionId: Long, answer: ChoiceAnswerInfo) = check()
    }

    /**
     * Records only errors, choice results, hideChecking, shown question numbers and messages; the
     * other callbacks are left empty so they do not clutter `calls`.
     */
    private val view = object : QuestionsView {
        override fun showError(message: String) { calls += "error $message" }
        override fun showResultSingleChoice(isCorrect: Boolean, selectedIndex: Int, rightIndex: Int?) {
            calls += "result $isCorrect $selectedIndex $rightIndex"
        }
        override fun showResultFreeChoice(isCorrect: Boolean, rightAnswer: String?) {}
        override fun showChecking() {}
        override fun hideChecking() { calls += "hideChecking" }
        override fun showQuestion(question: Question, currentQuestionNumber: Int) { calls += "question $currentQuestionNumber" }
        override fun showProgress() {}
        override fun initCounter(totalCount: Int) {}
        override fun showExitDialog() {}
        override fun showSelectedAnswer(position: Int) {}
        override fun showMessage(message: String) { calls += "message $message" }
        // Resolves the resource so assertions compare the same text as the String overload
        // records.
        override fun showMessage(messageRes: Int) { calls += "message ${app.getString(messageRes)}" }
        override fun setTitle(messageRes: Int) {}
        override fun setTitle(title: CharSequence) {}
    }

    @Before
    fun startWithThisRepository() {
        // Puts this test's object in Koin as the Repository, beside the navigation module, before
        // any presenter is built.
        startKoin(app, listOf(navigationModule, module { single { repository as Repository } }))
        // The navigator must be set before commands are sent, or Cicerone has nowhere to apply
        // them; here it only collects them.
        object : KoinComponent {}.inject<NavigatorHolder>().value.setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) { this@QuestionsPresenterTest.commands += commands }
        })
    }

    /**
     * Topic id 7; idling the main looper lets the load started on attach finish before the case
     * asserts.
     */
    private fun open(): QuestionsPresenter = QuestionsPresenter(Topic(7, "Topic")).also {
        it.attachView(view)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Selects a position and submits, then idles so the check's result reaches the view before the
     * caller looks at `calls`.
     */
    private fun QuestionsPresenter.submit(position: Int) {
        answerSelected(position)
        singleChoiceSubmitted()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun skipBeforeLoadingIsIgnoredAndExitCountsOnlyUnansweredQuestionsAsSkipped() {
        val presenter = QuestionsPresenter(Topic(7, "Topic"))
        presenter.skipClicked()
        presenter.attachView(view)
        shadowOf(Looper.getMainLooper()).idle()
        presenter.submit(1)
        presenter.exitClicked()
        // Exit replaces the screen, and the Replace command carries the TestInfo that the finish
        // screen shows.
        val info = (commands.last() as Replace).transitionData as TestInfo
        // Two questions: one right, none wrong, and question 2 never answered, so skipped is 2 - 1
        // - 0 = 1; the early skip adds nothing.
        assertEquals(listOf(2, 1, 0, 1), listOf(info.totalCount, info.correctCount, info.incorrectCount, info.skippedCount))
    }

    @Test
    fun submitNeedsASelectionAndAnUnknownRightIdMarksNoAnswer() {
        // Id 99 is none of 10 or 11, so no index matches and the result shows rightIndex null.
        check = { CheckSingleAnswerResult(false, 99) }
        val presenter = open()
        // Submitting with nothing selected shows the nothing_selected message and no result.
        presenter.singleChoiceSubmitted()
        presenter.submit(0)
        assertEquals(listOf("question 1", "message ${app.getString(R.string.nothing_selected)}", "result false 0 null"), calls)
    }

    @Test
    fun aFailedCheckLetsTheUserAnswerAgain() {
        // The first check throws IOException: checking is hidden and the no-connection message
        // shown, with no result.
        check = { throw IOException() }
        val presenter = open()
        presenter.submit(1)
        check = { CheckSingleAnswerResult(true, 11) }
        // The same question takes a second submit, and answer id 11 at index 1 gives "result true
        // 1 1".
        presenter.submit(1)
        assertEquals(listOf("question 1", "hideChecking", "message ${app.getString(R.string.error_no_connection)}",
            "result true 1 1"), calls)
    }

    @Test
    fun anEmptySetLeavesWithAMessageAndALoadErrorOffersRetry() {
        // An empty list sends Back, then a SystemMessage with empty_set, and records no view call.
        questions = { emptyList() }
        open()
        assertEquals(Back::class, commands[0]::class)
        assertEquals(app.getString(R.string.empty_set), (commands[1] as SystemMessage).message)

        // A failing load shows the error through showError; calling loadData again with one
        // question shows question 1.
        questions = { throw IOException() }
        val presenter = open()
        questions = { listOf(choice(1)) }
        presenter.loadData()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("error ${app.getString(R.string.error_no_connection)}", "question 1"), calls)
    }

    @Test
    fun percentageIsTheShareOfCorrectAnswers() {
        // 3 of 4 correct gives 3 / 4 * 100 = 75.0, compared with no tolerance.
        assertEquals(75.0, TestInfo("Topic", totalCount = 4, correctCount = 3).percentage, 0.0)
    }
}

/**
 * Fails every call that a case does not answer itself.
 */
private object FailingRepository : Repository {
    override fun login(code: String) = throw UnsupportedOperationException()
    override fun getTokenInfo() = throw UnsupportedOperationException()
    override fun saveAuthInfo(tokenInfo: TokenInfo) = throw UnsupportedOperationException()
    override fun clearAuthInfo() = throw UnsupportedOperationException()
    override fun isLoggedIn() = throw UnsupportedOperationException()
    override fun getSubjects() = throw UnsupportedOperationException()
    override fun getTopics(subjectId: Long) = throw UnsupportedOperationException()
    override suspend fun getQuestions(topicId: Long): List<Question> = throw UnsupportedOperationException()
    override suspend fun checkAnswer(questionId: Long, answer: ChoiceAnswerInfo): CheckSingleAnswerResult = throw UnsupportedOperationException()
    /**
     * The test repository overrides only the choice overload, so a free-answer check in these
     * cases throws.
     */
    override suspend fun checkAnswer(questionId: Long, answer: FreeAnswerInfo): CheckFreeAnswerResult = throw UnsupportedOperationException()
    override suspend fun getProfile() = throw UnsupportedOperationException()
    override suspend fun getVersionInfo() = throw UnsupportedOperationException()
}
