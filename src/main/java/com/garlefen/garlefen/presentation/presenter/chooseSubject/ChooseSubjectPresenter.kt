/*
 * Lists subjects and opens the topic chooser for the one picked. Attaching a view starts a load
 * from the repository while no list is cached; a successful load stores the list in data. A failed
 * load shows an error message, and retryClicked loads again. Item clicks look up the cached list
 * by position.
 */
package com.garlefen.garlefen.presentation.presenter.chooseSubject

import com.arellomobile.mvp.InjectViewState
import com.garlefen.garlefen.R
import com.garlefen.garlefen.Screens
import com.garlefen.garlefen.data.network.dto.Subject
import com.garlefen.garlefen.data.network.getErrorMessage
import com.garlefen.garlefen.presentation.presenter.BasePresenter
import com.garlefen.garlefen.presentation.view.chooseSubject.ChooseSubjectView

@InjectViewState
class ChooseSubjectPresenter : BasePresenter<ChooseSubjectView>() {

    /**
     * Stays null until a load succeeds, so attachView loads again on each attach until then and
     * skips loading after that.
     */
    private var data: List<Subject>? = null

    init {
        viewState.setTitle(R.string.choose_subject_title)
    }

    override fun attachView(view: ChooseSubjectView?) {
        super.attachView(view)

        if (data == null) {
            loadData()
        }
    }

    private fun loadData() = launch({
        viewState.showProgress()
        data = repository.getSubjects().await()
        viewState.showData(data!!)
    }, {
        viewState.showError(it.getErrorMessage())
    })

    fun retryClicked() {
        loadData()
    }

    /**
     * Works only after a successful load and with a position inside the list; otherwise it throws.
     */
    fun itemClicked(position: Int) {
        val subject = data!![position]
        router.navigateTo(Screens.CHOOSE_TOPIC, subject)
    }

}
