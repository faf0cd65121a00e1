@file:JvmName("QuestionsPresenterKt")

package com.garlefen.garlefen.presentation.presenter.questions

/**
 * File-private Long constant, visible only to this file's declarations.
 */
private const val CROSS_QUESTION_DELAY = 1200L
