/*
 * Connects QuestionsFragment's presenter field to the MVP library. It lists one GLOBAL
 * QuestionsPresenter field, obtains the presenter and its tag from the fragment's providePresenter
 * and provideTag, and assigns the result to the fragment's presenter property.
 */
package com.garlefen.garlefen.ui.fragment.questions

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.garlefen.garlefen.presentation.presenter.questions.QuestionsPresenter

class `QuestionsFragment$$PresentersBinder` : PresenterBinder<QuestionsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<QuestionsFragment>> {
        // One entry, because the fragment declares a single injected presenter.
        val presenters = mutableListOf<PresenterField<QuestionsFragment>>()
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<QuestionsFragment>("presenter", PresenterType.GLOBAL, null, QuestionsPresenter::class.java) {
        override fun bind(target: QuestionsFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below only ever creates a
            // QuestionsPresenter.
            target.presenter = presenter as QuestionsPresenter
        }

        override fun providePresenter(delegated: QuestionsFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }

        /**
         * Delegating to provideTag lets the fragment choose between a new presenter and a stored
         * one.
         */
        override fun getTag(delegated: QuestionsFragment): String {
            return delegated.provideTag()
        }
    }
}
