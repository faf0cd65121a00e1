/*
 * Common base of both check replies, so callers can read isCorrect directly.
 */
package com.garlefen.garlefen.data.network.dto

sealed class AnswerResult(
    val isCorrect: Boolean
)
