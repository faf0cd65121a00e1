/*
 * Shows the list of subjects on one of three flipper pages (progress, list or error), which the
 * presenter switches through the ChooseSubjectView callbacks. The presenter is a global Moxy
 * presenter that does the loading. The fragment only renders what it is told and forwards the
 * retry button and row taps back to it. Row taps arrive from SubjectAdapter through its Handler as
 * adapter positions, so the presenter must resolve them against the list it last passed to
 * showData.
 */
package com.garlefen.garlefen.ui.fragment.chooseSubject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.garlefen.garlefen.R
import com.garlefen.garlefen.data.network.dto.Subject
import com.garlefen.garlefen.presentation.presenter.chooseSubject.ChooseSubjectPresenter
import com.garlefen.garlefen.presentation.view.chooseSubject.ChooseSubjectView
import com.garlefen.garlefen.ui.fragment.BaseFragment

import kotlinx.android.synthetic.main.fragment_choose_subject.view.*

private const val PROGRESS_POSITION = 0

/**
 * Indices of subject_flipper's children. They must follow the child order in
 * fragment_choose_subject, or each show method reveals the wrong page.
 */
private const val LIST_POSITION = 1

private const val ERROR_POSITION = 2

class ChooseSubjectFragment : BaseFragment(), ChooseSubjectView, SubjectAdapter.Handler {
    @InjectPresenter(type = PresenterType.GLOBAL)
    lateinit var presenter: ChooseSubjectPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
            = inflater.inflate(R.layout.fragment_choose_subject, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDisplayedTab(R.id.action_tasks)
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter content changes.
        this.view.subject_list.setHasFixedSize(true)
        activity?.setTitle(R.string.choose_subject_title)
        this.view.error_action.setOnClickListener { presenter.retryClicked() }
    }

    override fun showProgress() {
        view.subject_flipper.displayedChild = PROGRESS_POSITION
    }

    override fun showError(message: String) {
        view.subject_flipper.displayedChild = ERROR_POSITION
        view.error_content.text = message
    }

    override fun showData(data: List<Subject>) {
        view.subject_flipper.displayedChild = LIST_POSITION
        // Each showData call builds a new adapter over the given list, so a reload replaces every
        // row at once.
        view.subject_list.adapter = SubjectAdapter(data, this)
    }

    override fun itemClicked(position: Int) {
        presenter.itemClicked(position)
    }
}
