/*
 * Drives MainActivity end to end against the stub server. Each test signs in, starts at
 * StartActivity and follows its intent into MainActivity, then works the drawer menu, the lists
 * and the server. The stub's data shows up in the assertions: two subjects, three topic rows for
 * the first subject, and one profile user. Assertions read the shown fragment through screen() and
 * wait on the main looper, since replies come back on other threads.
 */
package com.garlefen.garlefen

import android.support.v4.widget.DrawerLayout
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.garlefen.garlefen.ui.activity.main.MainActivity
import com.garlefen.garlefen.ui.fragment.about.AboutFragment
import com.garlefen.garlefen.ui.fragment.chooseSubject.ChooseSubjectFragment
import com.garlefen.garlefen.ui.fragment.chooseTopic.ChooseTopicFragment
import com.garlefen.garlefen.ui.fragment.profile.ProfileFragment
import com.garlefen.garlefen.ui.fragment.questions.QuestionsFragment
import com.github.mikephil.charting.charts.BarChart
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.fragment_about.*
import kotlinx.android.synthetic.main.fragment_choose_subject.*
import kotlinx.android.synthetic.main.fragment_choose_topic.topic_list
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.fakes.RoboMenuItem
import java.net.HttpURLConnection
import java.net.URL

class MainScreensTest : AppTest() {

    /**
     * Fires the item's action through the menu, which reaches the activity's navigation listener.
     * Waiting for the item to be checked holds the test until the new fragment's view exists,
     * since fragments check their item in onViewCreated, as AboutFragment does.
     */
    private fun MainActivity.openMenuItem(id: Int) {
        main_navigation.menu.performIdentifierAction(id, 0)
        waitUntil { main_navigation.menu.findItem(id).isChecked }
    }

    /**
     * Reads the up-arrow state from the drawer lock, which setUpNavigationEnabled(true) sets to
     * LOCK_MODE_LOCKED_CLOSED.
     */
    private fun MainActivity.upArrowShown() =
        main_drawer.getDrawerLockMode(Gravity.START) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED

    @Test
    fun menuOpensTheRootScreensAndInnerScreensGetAnUpArrow() {
        val main = openMain()
        // The first screen comes from MainPresenter routing a user with a stored token to
        // CHOOSE_SUBJECT.
        waitUntil { main.screen() is ChooseSubjectFragment }
        assertTrue(main.main_navigation.menu.findItem(R.id.action_tasks).isChecked)
        assertEquals("Ad", main.main_ad.text)

        main.openMenuItem(R.id.action_profile)
        assertTrue(main.screen() is ProfileFragment)
        main.openMenuItem(R.id.action_about)
        assertTrue(main.screen() is AboutFragment)
        main.openMenuItem(R.id.action_tasks)
        assertTrue(main.screen() is ChooseSubjectFragment)
        // The subject list is a root screen, so the menu icon is back and the drawer is unlocked.
        assertTrue(!main.upArrowShown())

        waitUntil { main.screen()?.subject_list?.adapter?.itemCount == 2 }
        // Row 0 opens its subject's topics, an inner screen that turns the up arrow on.
        main.screen()!!.subject_list.clickRow(0)
        waitUntil { main.screen() is ChooseTopicFragment }
        assertTrue(main.upArrowShown())
        // The home item goes through onOptionsItemSelected. With the drawer indicator off, the
        // toggle passes it on, so the activity falls back to onBackPressed and the router.
        main.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        waitUntil { main.screen() is ChooseSubjectFragment }
        assertTrue(!main.upArrowShown())
    }

    @Test
    fun subjectsShowAnErrorWithRetryWhileTheServerIsDown() {
        val main = openMain()
        waitUntil { main.screen() is ChooseSubjectFragment && main.screen()!!.subject_list.adapter != null }
        val titles = main.screen()!!.subject_list.let { list ->
            (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.item_type_title).text }
        }
        assertEquals(listOf("Mathematics", "Geography"), titles)

        // Leaving for About and coming back builds a new subject screen, so its load runs while
        // the server is down.
        main.openMenuItem(R.id.action_about)
        server.stop()
        main.openMenuItem(R.id.action_tasks)
        // Child 2 of the flipper holds the error views and child 1 holds the list, as the
        // assertions in this test rely on.
        waitUntil { main.screen()?.subject_flipper?.displayedChild == 2 }
        // A refused connection is an IOException, which getErrorMessage turns into
        // error_no_connection.
        assertEquals(app.getString(R.string.error_no_connection), main.screen()!!.error_content.text)

        server.start()
        // The retry reloads the subjects from the restarted server on the same port, switching the
        // flipper back to the list.
        main.screen()!!.error_action.performClick()
        waitUntil { main.screen()!!.subject_flipper.displayedChild == 1 }
        assertEquals(2, main.screen()!!.subject_list.adapter!!.itemCount)
    }

    @Test
    fun topicsEndWithAComingSoonRowAndATapStartsTheTest() {
        val main = openMain()
        waitUntil { main.screen()?.subject_list?.adapter != null }
        main.screen()!!.subject_list.clickRow(0)
        // The first subject has three topic rows, and the subject's name becomes the title.
        waitUntil { (main.screen() as? ChooseTopicFragment)?.topic_list?.adapter?.itemCount == 3 }
        assertEquals("Mathematics", main.title)
        val topics = main.screen()!!.topic_list

        // Tapping the last row leaves the topics screen in place; row 0 then opens the test,
        // titled with that topic's name.
        topics.clickRow(2)
        assertTrue(main.screen() is ChooseTopicFragment)
        topics.clickRow(0)
        waitUntil { main.screen() is QuestionsFragment }
        assertEquals("Arithmetic", main.title)
    }

    private fun checkAnswer(token: String, taskId: Int, body: String) {
        // Posts an answer straight to the stub with the same "Token <token>" header the app sends,
        // and fails unless the reply is 200.
        val connection = URL("${server.baseUrl}tasks/$taskId/").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Token $token")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    @Test
    fun profileShowsTheUserAndTheDailyChart() {
        // signIn is called directly so the token is kept for checkAnswer; openMain would discard
        // it.
        val token = signIn()
        val main = follow(startApp(), MainActivity::class.java)
        main.openMenuItem(R.id.action_profile)
        val placeholder = { main.screen()!!.view!!.findViewById<TextView>(R.id.profileGraphPlaceholder) }
        // With no answers yet, the profile shows its placeholder instead of the chart.
        waitUntil { placeholder().visibility == View.VISIBLE }

        // Two answers, one by answer id and one as free text, give the daily chart its data.
        checkAnswer(token, 101, """{"answer_id": 1012}""")
        checkAnswer(token, 103, """{"answer": "8"}""")
        // Switching away and back rebuilds the profile screen, so it loads again.
        main.openMenuItem(R.id.action_tasks)
        main.openMenuItem(R.id.action_profile)
        val chart = { main.screen()!!.view!!.findViewById<BarChart>(R.id.profileBarChart) }
        waitUntil { chart().visibility == View.VISIBLE }
        assertEquals(View.GONE, placeholder().visibility)
        assertEquals("Ivan Petrov", main.screen()!!.view!!.findViewById<TextView>(R.id.profileFullName).text)
        assertEquals("ivan@example.com", main.screen()!!.view!!.findViewById<TextView>(R.id.profileEmail).text)
    }

    @Test
    fun aboutShowsItsTitleAndText() {
        val main = openMain()
        main.openMenuItem(R.id.action_about)
        // The About screen's title and text both come from string resources.
        assertEquals(app.getString(R.string.about), main.title)
        assertEquals(app.getString(R.string.about_content), main.screen()!!.about_content.text)
    }
}
