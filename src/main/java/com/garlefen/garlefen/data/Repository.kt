/*
 * Declares the app's data contract. It covers login with a code, plus reading, saving and clearing
 * the stored token. It also covers the subject, topic and question catalog, answer checking, the
 * profile and the version info. Login, subjects and topics return a Deferred for the caller to
 * await. Questions, answers, profile and version are suspend functions. Token reads and writes are
 * synchronous and declare IOException or JsonProcessingException.
 */
package com.garlefen.garlefen.data

import com.fasterxml.jackson.core.JsonProcessingException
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
import java.io.IOException

interface Repository {
    fun login(code: String): Deferred<TokenInfo>
    @Throws(IOException::class)
    fun getTokenInfo(): TokenInfo
    @Throws(JsonProcessingException::class)
    fun saveAuthInfo(tokenInfo: TokenInfo)
    fun clearAuthInfo()
    fun isLoggedIn(): Boolean
    fun getSubjects(): Deferred<List<Subject>>
    fun getTopics(subjectId: Long): Deferred<List<Topic>>
    suspend fun getQuestions(topicId: Long): List<Question>
    /**
     * checkAnswer is overloaded on the answer type: a ChoiceAnswerInfo yields a
     * CheckSingleAnswerResult, and a FreeAnswerInfo yields a CheckFreeAnswerResult.
     */
    suspend fun checkAnswer(questionId: Long, answer: ChoiceAnswerInfo): CheckSingleAnswerResult
    suspend fun checkAnswer(questionId: Long, answer: FreeAnswerInfo): CheckFreeAnswerResult
    suspend fun getProfile(): Profile
    suspend fun getVersionInfo(): VersionInfo
}
