/*
 * Declares the Retrofit endpoints of the backend: the profile, subjects and their topics, batches
 * of questions, answer checks, VK login and the current version. Each call returns a Deferred that
 * a coroutine awaits to get the JSON reply decoded into a dto class.
 */
package com.garlefen.garlefen.data.network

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

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    @GET("users/profile")
    fun getProfile(): Deferred<Profile>

    @GET("subjects")
    fun getSubjects(): Deferred<List<Subject>>

    @GET("subjects/{id}/topics")
    fun getTopics(@Path("id") subjectId: Long): Deferred<List<Topic>>

    /**
     * Callers that pass only topicId send randomize=true, limit=25 and answer_types=0,1,2, as set
     * by the defaults and constants below.
     */
    @GET("tasks")
    fun getQuestions(
        @Query("topic_id") topicId: Long,
        @Query("randomize") randomize: Boolean = true,
        @Query("limit") limit: Int = DEFAULT_QUESTION_LIMIT,
        @Query("answer_types") answerTypes: String = DEFAULT_ANSWER_TYPES
    ): Deferred<List<Question>>

    /**
     * Both answer checks post to the same path; only the body, answer_id or answer, and the reply
     * type differ.
     */
    @POST("tasks/{id}/")
    fun checkSingleChoice(
        @Path("id") questionId: Long,
        @Body checkedAnswer: ChoiceAnswerInfo
    ): Deferred<CheckSingleAnswerResult>

    @POST("tasks/{id}/")
    fun checkFreeChoice(
        @Path("id") questionId: Long,
        @Body checkedAnswer: FreeAnswerInfo
    ): Deferred<CheckFreeAnswerResult>

    /**
     * Sends code as a query parameter and expects a TokenInfo in reply.
     */
    @GET("socials/callback/vk")
    fun loginVk(
        @Query("code") code: String
    ): Deferred<TokenInfo>

    @GET("version/current")
    fun getVersionInfo(): Deferred<VersionInfo>
}

const val DEFAULT_QUESTION_LIMIT = 25
/**
 * Comma-separated list of answer types, with values from Question.kt.
 */
const val DEFAULT_ANSWER_TYPES = "0,1,2"
