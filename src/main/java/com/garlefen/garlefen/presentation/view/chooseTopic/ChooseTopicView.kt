/*
 * Adds to BaseView the calls for rendering a Topic list, showing progress and showing an error
 * text.
 */
package com.garlefen.garlefen.presentation.view.chooseTopic

import com.garlefen.garlefen.data.network.dto.Topic
import com.garlefen.garlefen.presentation.view.BaseView

interface ChooseTopicView: BaseView {

    fun showData(data: List<Topic>)

    fun showProgress()

    fun showError(message: String)

}
