/*
 * Uses the app's Koin Repository against AppTest's stub server. It checks that a saved token makes
 * the profile call succeed and that a cleared or missing one gets 401. An unreadable stored token
 * fails the call locally. getErrorMessage maps HTTP, I/O and other failures to their messages.
 */
package com.garlefen.garlefen

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.garlefen.garlefen.data.Repository
import com.garlefen.garlefen.data.local.LocalDataManager
import com.garlefen.garlefen.data.network.dto.TokenInfo
import com.garlefen.garlefen.data.network.getErrorMessage
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.URL

class SessionTest : AppTest() {

    /**
     * Resolved from Koin on first use, after AppTest has set the app up.
     */
    private val repository: Repository by object : KoinComponent {}.inject<Repository>()

    /**
     * Only HttpException and IOException are caught and returned; a successful load throws
     * AssertionError, which escapes the catches and fails the test, as does any other exception.
     */
    private fun profileFailure(): Throwable = try {
        runBlocking { repository.getProfile() }
        throw AssertionError("The profile loaded")
    } catch (e: HttpException) {
        e
    } catch (e: IOException) {
        e
    }

    @Test
    fun tokenIsSavedSentAndCleared() {
        // The sign-in URL's JSON answer carries the token under "token".
        val token = ObjectMapper().readTree(URL(signInUrl())).get("token").asText()
        assertFalse(repository.isLoggedIn())
        // With no token the server answers 401, shown through the error_http message.
        assertEquals(app.getString(R.string.error_http, 401), profileFailure().getErrorMessage())

        repository.saveAuthInfo(TokenInfo(token))
        assertTrue(repository.isLoggedIn())
        assertEquals(token, repository.getTokenInfo().token)
        // With the token saved, the profile call succeeds and returns the stub user.
        assertEquals("ivan@example.com", runBlocking { repository.getProfile() }.user.email)

        repository.clearAuthInfo()
        assertFalse(repository.isLoggedIn())
        assertEquals(401, (profileFailure() as HttpException).code())
    }

    @Test
    fun anUnreadableStoredTokenFailsTheCallWithoutSendingIt() {
        // commit writes synchronously, so the next read sees the broken value.
        app.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().putString("KEY_AUTH_TOKEN", "{broken").commit()
        try {
            LocalDataManager(app).getTokenInfo()
            fail("An unreadable token was read")
        } catch (expected: IOException) {
        }
        // The call fails before any request with an IOException, so it gets the no-connection
        // message.
        assertEquals(app.getString(R.string.error_no_connection), profileFailure().getErrorMessage())
    }

    @Test
    fun errorMessagesTellTheKindOfFailure() {
        // A 404 with an empty body maps to a message with its code.
        val notFound = HttpException(Response.error<Any>(404, ResponseBody.create(null, "")))
        assertEquals("Server error (404)", notFound.getErrorMessage())
        // With the server stopped the connection fails, which maps to no connection; a throwable
        // of any other kind maps to error_unknown.
        server.stop()
        assertEquals(app.getString(R.string.error_no_connection), profileFailure().getErrorMessage())
        assertEquals(app.getString(R.string.error_unknown), IllegalStateException().getErrorMessage())
    }
}
