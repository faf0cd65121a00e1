@file:JvmName("ApiServiceKt")

package com.garlefen.garlefen.data.network

/**
 * Default page size for getQuestions.
 */
const val DEFAULT_QUESTION_LIMIT = 25
/**
 * Comma-separated list of answer types, with values from QuestionKt.
 */
const val DEFAULT_ANSWER_TYPES = "0,1,2"
