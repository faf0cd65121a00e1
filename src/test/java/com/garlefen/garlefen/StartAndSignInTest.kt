/*
 * Runs the app from its start activity under Robolectric against AppTest's stub server. It covers
 * going on to the main screen, and the update dialog when the server reports a newer version. It
 * also covers the sign-in OAuth dialog: its WebView's client gets URLs directly, and each URL
 * either keeps the dialog open, fails with a toast, or stores the session and opens the main
 * screen.
 */
package com.garlefen.garlefen

import android.content.DialogInterface
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.garlefen.garlefen.data.local.LocalDataManager
import com.garlefen.garlefen.ui.activity.login.LoginActivity
import com.garlefen.garlefen.ui.activity.main.MainActivity
import com.garlefen.garlefen.ui.fragment.chooseSubject.ChooseSubjectFragment
import kotlinx.android.synthetic.main.activity_login.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class StartAndSignInTest : AppTest() {

    @Test
    fun currentVersionGoesOnToMain() {
        // With a session already stored, the start activity leads to MainActivity, which shows the
        // subject list.
        signIn()
        val main = follow(startApp(), MainActivity::class.java)
        waitUntil { main.screen() is ChooseSubjectFragment }
    }

    @Test
    fun newerVersionAsksForUpdate() {
        // Version 5 from the stub server makes the start activity show the update dialog.
        server.version = 5
        val start = startApp()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog

        // The positive button opens an ACTION_VIEW intent for the app's store page and then shows
        // the dialog again; the wait ensures it is a new one.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { ShadowDialog.getLatestDialog() !== dialog }
        val store = shadowOf(start).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.endsWith("id=com.garlefen.garlefen"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The negative button goes on to MainActivity.
        follow(start, MainActivity::class.java)
    }

    /**
     * Depth-first search of the view tree; the first WebView found, or null.
     */
    private fun webViewOf(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webViewOf(group.getChildAt(it)) } }

    @Test
    fun signInThroughTheOAuthDialog() {
        // With no session, MainActivity sends the user to LoginActivity, which opens the OAuth
        // dialog.
        val main = follow(startApp(), MainActivity::class.java)
        val login = follow(main, LoginActivity::class.java)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        var dialog = ShadowDialog.getLatestDialog()
        var webView = webViewOf(dialog.window!!.decorView)!!

        // A page without the code does not end the dialog.
        webView.webViewClient.shouldOverrideUrlLoading(webView, "http://127.0.0.1:$port/v1.0/socials/redirect/vk")
        assertTrue(dialog.isShowing)

        // A code the server refuses leaves the user on the login screen, able to try again.
        webView.webViewClient.shouldOverrideUrlLoading(webView, "http://127.0.0.1:$port/v1.0/socials/callback/vk?code=bad")
        // The refused code comes back as HTTP 400, shown in a toast after the request finishes.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.error_http, 400), ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
        // No activity is started and the login button stays visible, so the user can try again.
        assertNull(shadowOf(login).peekNextStartedActivity())
        assertEquals(View.VISIBLE, login.login_button.visibility)

        login.login_button.performClick()
        // Each click opens a fresh dialog with its own WebView.
        assertNotSame(dialog, ShadowDialog.getLatestDialog())
        dialog = ShadowDialog.getLatestDialog()
        webView = webViewOf(dialog.window!!.decorView)!!
        // A URL the server accepts stores the session and starts MainActivity, which shows the
        // subject list.
        webView.webViewClient.shouldOverrideUrlLoading(webView, signInUrl())

        val signedIn = follow(login, MainActivity::class.java)
        assertTrue(LocalDataManager(app).isAuthenticated())
        waitUntil { signedIn.screen() is ChooseSubjectFragment }
    }
}
