/*
 * Adds to BaseView a single call that displays a TestInfo result.
 */
package com.garlefen.garlefen.presentation.view.finishTest

import com.garlefen.garlefen.data.pojo.TestInfo
import com.garlefen.garlefen.presentation.view.BaseView

interface FinishTestView: BaseView {
    fun showInfo(testInfo: TestInfo)
}
