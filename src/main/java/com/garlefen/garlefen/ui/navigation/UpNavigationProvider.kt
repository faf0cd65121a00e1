/*
 * Lets a caller turn up navigation on or off with a single boolean.
 */
package com.garlefen.garlefen.ui.navigation

interface UpNavigationProvider {

    fun setUpNavigationEnabled(enabled: Boolean)
}
