/*
 * Drives the real app screens under Robolectric on AppTest's helpers. It picks a subject row and a
 * topic row, waits for the questions fragment to show a question, and answers by clicking and
 * typing. It checks counters, images, toasts, the answer backgrounds and the counts on the finish
 * screen. RIGHT_ANSWERS lets it tell the right answer from the task id that the debug info ends
 * with.
 */
package com.garlefen.garlefen

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.garlefen.garlefen.ui.activity.main.MainActivity
import com.garlefen.garlefen.ui.fragment.chooseTopic.ChooseTopicFragment
import com.garlefen.garlefen.ui.fragment.finishTest.FinishTestFragment
import com.garlefen.garlefen.ui.fragment.questions.QuestionsFragment
import kotlinx.android.synthetic.main.fragment_choose_subject.subject_list
import kotlinx.android.synthetic.main.fragment_choose_topic.topic_list
import kotlinx.android.synthetic.main.fragment_questions.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The right answers of the seed's Arithmetic topic, by task id.
 */
private val RIGHT_ANSWERS = mapOf(101L to "4", 102L to "56", 103L to "9", 104L to "25", 105L to "4")

class QuestionsTest : AppTest() {

    // Each step waits for the next screen's adapter before clicking a row; questions_flipper child
    // 1 is taken as the loaded question page.
    private fun openTest(main: MainActivity, subject: Int, topic: Int): QuestionsFragment {
        waitUntil { main.screen()?.subject_list?.adapter != null }
        main.screen()!!.subject_list.clickRow(subject)
        waitUntil { (main.screen() as? ChooseTopicFragment)?.topic_list?.adapter != null }
        main.screen()!!.topic_list.clickRow(topic)
        waitUntil { (main.screen() as? QuestionsFragment)?.questions_flipper?.displayedChild == 1 }
        return main.screen() as QuestionsFragment
    }

    // Text of a TextView found by id in the current screen's view, used for the finish screen's
    // counts.
    private fun MainActivity.finishCount(id: Int) = screen()!!.view!!.findViewById<TextView>(id).text.toString()

    // Returns the free field's background resource once Continue is visible, for the caller to
    // compare with answer_correct or answer_incorrect.
    private fun QuestionsFragment.checkAndContinue(): Int? {
        answerSubmit.performClick()
        waitUntil { answerContinue.visibility == View.VISIBLE }
        return answerFreeField.backgroundRes()
    }

    @Test
    fun answerRightAndWrongSkipAndFinish() {
        val main = openMain()
        val test = openTest(main, 0, 0)
        val choicePlan = mutableListOf(true, false)
        val freePlan = mutableListOf("right", "wrong", "skip")
        // Starts at 0 so the first wait only needs any id shown; later waits need the id to
        // change, meaning the next question is up.
        var shownId = 0L
        for (number in 1..5) {
            waitUntil { !debugInfo(test).endsWith(" $shownId") }
            // The last space-separated word of the debug info is the task id, used as the key into
            // RIGHT_ANSWERS.
            shownId = debugInfo(test).substringAfterLast(' ').toLong()
            val right = RIGHT_ANSWERS.getValue(shownId)
            assertEquals("$number/5", test.question_counter.text.toString())
            // Only task 105 shows an image.
            assertEquals(if (shownId == 105L) View.VISIBLE else View.GONE, test.questionImage.visibility)
            // Child 1 is taken as the single-choice list; everything else goes to the free-answer
            // branch.
            if (test.answerTypeFlipper.displayedChild == 1) {
                val rows = test.singleChoiceList
                // Rows are bound lazily, so each position is awaited before its answer TextView is
                // read.
                val texts = (0 until rows.adapter!!.itemCount).map { i ->
                    waitUntil { rows.findViewHolderForAdapterPosition(i) != null }
                    rows.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.item_answer_content)
                }
                // Submitting before a pick must only toast nothing_selected.
                test.answerSubmit.performClick()
                assertEquals(app.getString(R.string.nothing_selected), ShadowToast.getTextOfLatestToast())
                val rightIndex = texts.indexOfFirst { it.text == right }
                // A wrong pick is the next row, wrapping: with 3 rows and the right one at index
                // 2, the pick is (2 + 1) % 3 = 0.
                val pick = if (choicePlan.removeAt(0)) rightIndex else (rightIndex + 1) % texts.size
                rows.clickRow(pick, R.id.item_answer_content)
                test.checkAndContinue()
                // The right row turns correct even when a wrong row was picked; that row turns
                // incorrect.
                waitUntil { texts[rightIndex].backgroundRes() == R.drawable.answer_correct }
                if (pick != rightIndex) assertEquals(R.drawable.answer_incorrect, texts[pick].backgroundRes())
                test.answerContinue.performClick()
                continue
            }
            when (freePlan.removeAt(0)) {
                "skip" -> test.questions_next.performClick()
                "right" -> {
                    // Spaces around the right answer still count as right.
                    test.answerFreeField.setText(" $right ")
                    assertEquals(R.drawable.answer_correct, test.checkAndContinue())
                    test.answerContinue.performClick()
                }
                else -> {
                    // 1000 is none of the seed's right answers, so the answer is wrong and the
                    // right one is shown.
                    test.answerFreeField.setText("1000")
                    assertEquals(R.drawable.answer_incorrect, test.checkAndContinue())
                    assertEquals(app.getString(R.string.right_answer, right), test.answerFreeRight.text.toString())
                    test.answerContinue.performClick()
                }
            }
        }
        waitUntil { main.screen() is FinishTestFragment }
        assertEquals(listOf("5", "2", "2", "1", "40.0%"), listOf(R.id.finish_test_total, R.id.finish_test_correct,
            R.id.finish_test_incorrect, R.id.finish_test_skipped, R.id.finish_test_result).map { main.finishCount(it) })
    }

    // Resource id the view's background drawable was created from, as Robolectric's shadow reports
    // it.
    private fun View.backgroundRes() = shadowOf(background).createdFromResId

    private fun debugInfo(test: QuestionsFragment) = test.debugInfoContent.text.toString()

    @Test
    fun exitFromTheTestShowsTheResultAndSubmitGoesBackToTopics() {
        val main = openMain()
        openTest(main, 1, 0)
        main.onBackPressed()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { main.screen() is FinishTestFragment }
        assertEquals(listOf("3", "0", "0", "3", "0.0%"), listOf(R.id.finish_test_total, R.id.finish_test_correct,
            R.id.finish_test_incorrect, R.id.finish_test_skipped, R.id.finish_test_result).map { main.finishCount(it) })

        main.screen()!!.view!!.findViewById<View>(R.id.finish_test_submit).performClick()
        waitUntil { main.screen() is ChooseTopicFragment }
        assertEquals("Geography", main.title)
    }
}
