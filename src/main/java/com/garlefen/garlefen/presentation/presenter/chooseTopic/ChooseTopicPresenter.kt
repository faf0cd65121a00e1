/*
 * Loads the topics of one subject and lets the user pick one to start a test. The title is set
 * once at construction. Each attach loads topics only while none are held in data, so returning to
 * the screen after a successful load does not fetch again. A failure goes to showError, and
 * retryClicked starts the same load again.
 */
package com.garlefen.garlefen.presentation.presenter.chooseTopic

import com.arellomobile.mvp.InjectViewState
import com.garlefen.garlefen.Screens
import com.garlefen.garlefen.data.network.getErrorMessage
import com.garlefen.garlefen.data.network.dto.Subject
import com.garlefen.garlefen.data.network.dto.Topic
import com.garlefen.garlefen.presentation.presenter.BasePresenter
import com.garlefen.garlefen.presentation.view.chooseTopic.ChooseTopicView

@InjectViewState
class ChooseTopicPresenter(
    private val subject: Subject
) : BasePresenter<ChooseTopicView>() {

    /**
     * Stays null until a fetch succeeds, because a thrown await skips the assignment.
     */
    private var data: List<Topic>? = null

    init {
        viewState.setTitle(subject.title)
    }

    override fun attachView(view: ChooseTopicView?) {
        super.attachView(view)
        // After a failed load data is still null, so the next attach tries again.
        if (data == null) loadData()
    }

    private fun loadData() =
        launch({
            viewState.showProgress()
            data = repository.getTopics(subject.id).await()
            viewState.showData(data!!)
        },{
            viewState.showError(it.getErrorMessage())
        })

    fun retryClicked() = loadData()

    fun itemClicked(position: Int) {
        // This needs a finished load, and position must index the list passed to showData.
        router.navigateTo(Screens.TEST, data!![position])
    }
}
