/*
 * Question from getQuestions with its answer options; answerType holds one of the constants below,
 * and imageUrl stays null when no image_url is sent.
 */
package com.garlefen.garlefen.data.network.dto

import com.fasterxml.jackson.annotation.JsonProperty

class Question (
    var id: Long = 0,
    var text: String = "",
    @field:JsonProperty("answer_type")
    var answerType: Int = 0,
    @field:JsonProperty("image_url")
    val imageUrl: String? = null,
    var answers: List<Answer> = emptyList()
)

const val ANSWER_SINGLE_CHOICE = 0
const val ANSWER_MULTI_CHOICE = 1
const val ANSWER_FREE = 2
