package com.garlefen.garlefen

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import com.fasterxml.jackson.databind.ObjectMapper
import com.garlefen.garlefen.data.local.LocalDataManager
import com.garlefen.garlefen.data.network.dto.TokenInfo
import com.garlefen.garlefen.ui.activity.main.MainActivity
import com.garlefen.garlefen.ui.activity.start.StartActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

/**
 * Runs the app under Robolectric against the stub server, started on the port of the API base URL
 * setting.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val app: App get() = RuntimeEnvironment.getApplication() as App
    /**
     * The stub takes the app's own port, so the app's Retrofit client reaches it unchanged.
     */
    protected val port: Int get() = URI(app.getString(R.string.api_base_url)).port
    protected lateinit var server: StubServer

    @Before
    fun startServer() {
        // Each test gets a newly started server.
        server = StubServer(port).start()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Runs the main looper until [condition] holds; replies arrive on OkHttp's threads. */
    protected fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // Idling the main looper runs the Dispatchers.Main continuations that replies post
            // there.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Gives up after 10 seconds; between checks it sleeps 10 ms so OkHttp threads can
            // finish.
            check(System.currentTimeMillis() < deadline) { "Timed out waiting" }
            Thread.sleep(10)
        }
    }

    /** The URL that the stub's VK sign-in redirects to, carrying a fresh code. */
    protected fun signInUrl(): String {
        val connection = URL(server.baseUrl + "/socials/redirect/vk").openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header can be read directly.
        connection.instanceFollowRedirects = false
        return connection.getHeaderField("Location").also { connection.disconnect() }
    }

    /** Signs in through the stub and stores the token as the login screen does. */
    protected fun signIn(): String {
        // Reads the "token" field from the JSON that the sign-in URL returns.
        val token = ObjectMapper().readTree(URL(signInUrl())).get("token").asText()
        // Once the token is stored, MainPresenter skips the login screen.
        LocalDataManager(app).saveTokenInfo(TokenInfo(token))
        return token
    }

    /**
     * Each activity's controller is kept so follow can later pause, stop or destroy that activity.
     */
    private val controllers = mutableMapOf<Activity, ActivityController<*>>()

    private fun <A : Activity> launch(type: Class<A>, intent: Intent?): A =
        Robolectric.buildActivity(type, intent).setup().also { controllers[it.get()] = it }.get()

    /** The activity that [from] started, running; [from] goes to the background, as on a device. */
    protected fun <A : Activity> follow(from: Activity, type: Class<A>): A {
        // The start arrives asynchronously, after the router runs.
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        // The activity is destroyed only if it called finish, as on a device.
        controllers.getValue(from).pause().stop().apply { if (from.isFinishing) destroy() }
        return launch(type, intent)
    }

    protected fun startApp(): StartActivity = launch(StartActivity::class.java, null)

    /** Signs in, starts the app and waits for the main screen's first fragment. */
    protected fun openMain(): MainActivity {
        // The token must be stored before startApp, or the main screen sends the user to the login
        // screen.
        signIn()
        return follow(startApp(), MainActivity::class.java)
    }

    protected fun MainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.main_container)

    protected fun RecyclerView.clickRow(position: Int, viewId: Int? = null) {
        // Waits until the row is laid out and bound before clicking it.
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        val row = findViewHolderForAdapterPosition(position)!!.itemView
        (if (viewId == null) row else row.findViewById(viewId)).performClick()
        // Runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
