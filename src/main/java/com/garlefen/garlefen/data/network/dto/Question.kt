package com.garlefen.garlefen.data.network.dto

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * answerType holds one of the ANSWER_* values. imageUrl is null when the question has no picture.
 */
class Question (
    var id: Long = 0,
    var text: String = "",
    @field:JsonProperty("answer_type")
    var answerType: Int = 0,
    @field:JsonProperty("image_url")
    val imageUrl: String? = null,
    var answers: List<Answer> = emptyList()
)
