/*
 * Reply to a single-choice check, built by Jackson from correct and right_answer; correctId is
 * nullable, so a null right_answer is accepted.
 */
package com.garlefen.garlefen.data.network.dto

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class CheckSingleAnswerResult @JsonCreator constructor(
    @JsonProperty("correct")
    isCorrect: Boolean,
    @JsonProperty("right_answer")
    val correctId: Long?
) : AnswerResult(isCorrect)
