/*
 * Body for checkFreeChoice; unannotated, so its JSON key is answer.
 */
package com.garlefen.garlefen.data.network.dto

class FreeAnswerInfo (
    val answer: String
)
