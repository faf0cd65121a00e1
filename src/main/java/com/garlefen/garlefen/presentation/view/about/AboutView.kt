/*
 * About screen contract; it adds nothing beyond the base view calls.
 */
package com.garlefen.garlefen.presentation.view.about

import com.garlefen.garlefen.presentation.view.BaseView

interface AboutView: BaseView {

}
