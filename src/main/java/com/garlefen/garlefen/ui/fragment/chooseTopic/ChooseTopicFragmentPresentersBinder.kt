/*
 * Connects ChooseTopicFragment to Moxy with one PresenterField for its global
 * ChooseTopicPresenter. getTag asks the fragment for its subject-based tag, so a separate
 * presenter is stored per subject. providePresenter delegates to the fragment, so a new presenter
 * is built with that subject.
 */
package com.garlefen.garlefen.ui.fragment.chooseTopic

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.garlefen.garlefen.presentation.presenter.chooseTopic.ChooseTopicPresenter

class `ChooseTopicFragment$$PresentersBinder` : PresenterBinder<ChooseTopicFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<ChooseTopicFragment>>
            = mutableListOf<PresenterField<ChooseTopicFragment>>().apply {
        add(mChooseTopicPresenterBinder())
    }

    inner class mChooseTopicPresenterBinder : PresenterField<ChooseTopicFragment>
    (
            "mChooseTopicPresenter",
            PresenterType.GLOBAL,
            null,
            ChooseTopicPresenter::class.java
    ) {

        override fun getTag(delegated: ChooseTopicFragment): String? {
            // provideTag reads the subject from the arguments, so newInstance must have set them
            // before binding.
            return delegated.provideTag().toString()
        }

        override fun bind(delegated: ChooseTopicFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the fragment's providePresenter only returns a
            // ChooseTopicPresenter.
            delegated.mChooseTopicPresenter = presenter as ChooseTopicPresenter
        }

        override fun providePresenter(delegated: ChooseTopicFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
