/*
 * Enumerates four states an answer can be in: normal, selected, correct and wrong.
 */
package com.garlefen.garlefen.ui.fragment.questions

enum class AnswerState {

    NORMAL,

    SELECTED,

    CORRECT,

    WRONG
}
