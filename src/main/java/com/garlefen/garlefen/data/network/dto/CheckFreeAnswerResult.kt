/*
 * Reply to a free-text check, built by Jackson from correct and right_answer; correctAnswer is
 * nullable, so a null right_answer is accepted.
 */
package com.garlefen.garlefen.data.network.dto

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class CheckFreeAnswerResult @JsonCreator constructor(
    @JsonProperty("correct")
    isCorrect: Boolean,
    @JsonProperty("right_answer")
    val correctAnswer: String?
) : AnswerResult(isCorrect)
