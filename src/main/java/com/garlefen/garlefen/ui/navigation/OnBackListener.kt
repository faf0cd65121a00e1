/*
 * A callback for code that reacts to a back press, with no arguments and no result.
 */
package com.garlefen.garlefen.ui.navigation

interface OnBackListener {
    fun onBackPressed()
}
