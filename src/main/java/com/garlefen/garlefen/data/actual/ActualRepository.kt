/*
 * Implements Repository by sending network work to ApiService and auth state to LocalDataManager.
 * Login, subjects and topics pass the API's Deferred straight through to the caller. Questions,
 * answers, profile and version await it inside suspend functions, so request failures surface as
 * exceptions from those calls. isLoggedIn and the token get, save and clear touch only local
 * storage.
 */
package com.garlefen.garlefen.data.actual

import com.fasterxml.jackson.core.JsonProcessingException
import com.garlefen.garlefen.data.Repository
import com.garlefen.garlefen.data.local.LocalDataManager
import com.garlefen.garlefen.data.network.ApiService
import com.garlefen.garlefen.data.network.dto.CheckFreeAnswerResult
import com.garlefen.garlefen.data.network.dto.CheckSingleAnswerResult
import com.garlefen.garlefen.data.network.dto.ChoiceAnswerInfo
import com.garlefen.garlefen.data.network.dto.FreeAnswerInfo
import com.garlefen.garlefen.data.network.dto.Profile
import com.garlefen.garlefen.data.network.dto.Question
import com.garlefen.garlefen.data.network.dto.Subject
import com.garlefen.garlefen.data.network.dto.TokenInfo
import com.garlefen.garlefen.data.network.dto.Topic
import com.garlefen.garlefen.data.network.dto.VersionInfo
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.HttpException
import java.io.IOException

class ActualRepository(val api: ApiService, val localManager: LocalDataManager) : Repository {
    /**
     * Executes the Call synchronously on the calling thread. A successful response returns its
     * body through !!, so a null body throws NullPointerException. Any unsuccessful response
     * throws HttpException wrapping that response.
     */
    private fun <T : Any?> performRequest(block: () -> Call<T>): T {
        val response = block().execute()
        if (response.isSuccessful) return response.body()!!
        else throw HttpException(response)
    }

    override suspend fun getVersionInfo(): VersionInfo = api.getVersionInfo().await()

    /**
     * Wipes every entry in the user_data preferences, not only the token.
     */
    override fun clearAuthInfo() = localManager.clearUserData()

    override suspend fun getProfile(): Profile = api.getProfile().await()

    /**
     * True whenever a token entry exists, without checking that it parses.
     */
    override fun isLoggedIn(): Boolean = localManager
        .isAuthenticated()

    @Throws(IOException::class)
    override fun getTokenInfo(): TokenInfo =
        localManager.getTokenInfo()

    @Throws(JsonProcessingException::class)
    override fun saveAuthInfo(tokenInfo: TokenInfo) {
        localManager.saveTokenInfo(tokenInfo)
    }

    /**
     * The Deferred is returned unawaited, so the caller receives the TokenInfo, or any failure,
     * when it awaits.
     */
    override fun login(code: String): Deferred<TokenInfo> = api.loginVk(code = code)

    override suspend fun checkAnswer(questionId: Long, answer: FreeAnswerInfo): CheckFreeAnswerResult =
        api.checkFreeChoice(questionId, answer).await()

    override suspend fun checkAnswer(questionId: Long, answer: ChoiceAnswerInfo): CheckSingleAnswerResult =
        api.checkSingleChoice(questionId, answer).await()

    override suspend fun getQuestions(topicId: Long): List<Question> =
        api.getQuestions(topicId).await()

    override fun getTopics(subjectId: Long): Deferred<List<Topic>> =
        api.getTopics(subjectId)

    override fun getSubjects(): Deferred<List<Subject>> =
        api.getSubjects()
}
