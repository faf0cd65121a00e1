/*
 * Subject picker contract: a progress state, an error text, or a list of Subject items to display.
 */
package com.garlefen.garlefen.presentation.view.chooseSubject

import com.garlefen.garlefen.data.network.dto.Subject
import com.garlefen.garlefen.presentation.view.BaseView

interface ChooseSubjectView: BaseView {

    fun showProgress()

    fun showError(message: String)

    fun showData(data: List<Subject>)

}
