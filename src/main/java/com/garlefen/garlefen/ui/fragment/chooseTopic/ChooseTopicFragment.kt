/*
 * Shows the topics of one Subject, which comes in through the fragment arguments. A three-page
 * flipper (progress, list, error) is switched by the presenter through the ChooseTopicView
 * callbacks. The presenter is global in Moxy but tagged by the subject's id, so each subject gets
 * its own ChooseTopicPresenter, built with that subject. Retry and row taps go back to the
 * presenter, and taps arrive from TopicAdapter as adapter positions. Create instances only through
 * newInstance, because the subject getter reads an argument that only newInstance sets.
 */
package com.garlefen.garlefen.ui.fragment.chooseTopic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.arellomobile.mvp.presenter.ProvidePresenterTag
import com.garlefen.garlefen.R
import com.garlefen.garlefen.data.network.dto.Subject
import com.garlefen.garlefen.data.network.dto.Topic
import com.garlefen.garlefen.presentation.presenter.chooseTopic.ChooseTopicPresenter
import com.garlefen.garlefen.presentation.view.chooseTopic.ChooseTopicView
import com.garlefen.garlefen.ui.fragment.BaseFragment

import kotlinx.android.synthetic.main.fragment_choose_topic.view.*
import org.jetbrains.anko.bundleOf

private const val TAG = "ChooseTopic"

/**
 * Indices of topic_flipper's children. They must follow the child order in fragment_choose_topic.
 */
private const val PROGRESS_POSITION = 0

private const val LIST_POSITION = 1

private const val ERROR_POSITION = 2

/**
 * Bundle key shared by newInstance, which writes it, and the subject getter, which reads it.
 */
private const val SUBJECT_KEY = "SUBJECT_KEY"

class ChooseTopicFragment : BaseFragment(), ChooseTopicView,
        TopicAdapter.Handler {
    @InjectPresenter(type = PresenterType.GLOBAL)
    lateinit var mChooseTopicPresenter: ChooseTopicPresenter

    /**
     * Example: a subject whose id is 7 gives the tag ChooseTopic7, so fragments for the same
     * subject share one presenter and other subjects get separate ones.
     */
    @ProvidePresenterTag(presenterClass = ChooseTopicPresenter::class, type = PresenterType.GLOBAL)
    fun provideTag() = TAG + subject.id

    /**
     * Used only when no presenter is stored under the tag, so the subject read here is fixed into
     * the presenter when it is first created.
     */
    @ProvidePresenter(type = PresenterType.GLOBAL)
    fun providePresenter() = ChooseTopicPresenter(subject)

    override fun itemClicked(position: Int) {
        mChooseTopicPresenter.itemClicked(position)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_choose_topic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeRecyclerView()
        setDisplayedTab(R.id.action_tasks)
        enableUpNavigation()
        this.view.error_action.setOnClickListener { mChooseTopicPresenter.retryClicked() }
    }

    override fun showProgress() {
        view.topic_flipper.displayedChild = PROGRESS_POSITION
    }

    override fun showData(data: List<Topic>) {
        view.topic_flipper.displayedChild = LIST_POSITION
        // A new adapter per showData call replaces all rows, including the trailing stub row that
        // TopicAdapter adds.
        view.topic_list.adapter = TopicAdapter(data, this)
    }

    override fun showError(message: String) {
        view.topic_flipper.displayedChild = ERROR_POSITION
        view.error_content.text = message
    }


    private fun initializeRecyclerView() {
        view.topic_list.setHasFixedSize(true)
    }

    /**
     * Re-reads the arguments on every access. If they are missing or hold no Subject, casting null
     * to the non-null Subject type throws.
     */
    private val subject: Subject
        get() = arguments?.getParcelable<Subject>(SUBJECT_KEY) as Subject

    companion object {
        fun newInstance(subject: Subject): ChooseTopicFragment {
            val fragment = ChooseTopicFragment()
            // The Subject is stored as a Parcelable in the arguments, which Android restores when
            // it recreates the fragment.
            fragment.arguments = bundleOf(SUBJECT_KEY to subject)
            return fragment
        }
    }
}
