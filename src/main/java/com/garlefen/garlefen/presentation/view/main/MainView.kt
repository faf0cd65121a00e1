/*
 * Extends BaseView with loadAd, the one command specific to the main screen.
 */
package com.garlefen.garlefen.presentation.view.main

import com.garlefen.garlefen.presentation.view.BaseView

interface MainView: BaseView {

     fun loadAd()

}
