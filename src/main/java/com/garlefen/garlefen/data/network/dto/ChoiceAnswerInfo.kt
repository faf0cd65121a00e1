/*
 * Body for checkSingleChoice, serialized as an object with the key answer_id.
 */
package com.garlefen.garlefen.data.network.dto

import com.fasterxml.jackson.annotation.JsonProperty

class ChoiceAnswerInfo (
    @field:JsonProperty("answer_id")
    val id: Long
)
