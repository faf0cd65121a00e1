/*
 * Pairs a drawable resource for a background with a color resource for text.
 */
package com.garlefen.garlefen.ui.fragment.questions

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

class AnswerStateInfo(@DrawableRes val backgroundRes: Int,
                      @ColorRes val textColorRes: Int)
