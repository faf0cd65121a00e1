@file:JvmName("QuestionKt")

package com.garlefen.garlefen.data.network.dto

/**
 * These values must stay in sync with DEFAULT_ANSWER_TYPES.
 */
const val ANSWER_SINGLE_CHOICE = 0
const val ANSWER_MULTI_CHOICE = 1
const val ANSWER_FREE = 2
