/*
 * Adds showing and hiding a progress indicator to the base view contract.
 */
package com.garlefen.garlefen.presentation.view

interface ProgressView: BaseView {

    fun showProgress()

    fun hideProgress()

}
