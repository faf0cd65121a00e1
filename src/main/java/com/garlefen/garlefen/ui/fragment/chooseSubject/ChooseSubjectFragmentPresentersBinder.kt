/*
 * Connects ChooseSubjectFragment to Moxy with one PresenterField describing its global
 * ChooseSubjectPresenter. Moxy calls bind to assign the fragment's presenter field and
 * providePresenter to build one. It has no getTag override, unlike the topic binder, so the
 * fragment supplies no per-instance tag.
 */
package com.garlefen.garlefen.ui.fragment.chooseSubject

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.garlefen.garlefen.presentation.presenter.chooseSubject.ChooseSubjectPresenter

class `ChooseSubjectFragment$$PresentersBinder` : PresenterBinder<ChooseSubjectFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<ChooseSubjectFragment>>
            = mutableListOf<PresenterField<ChooseSubjectFragment>>().apply {
        add(presenterBinder())
    }

    inner class presenterBinder : PresenterField<ChooseSubjectFragment>
    (
            "presenter",
            PresenterType.GLOBAL,
            null,
            ChooseSubjectPresenter::class.java
    ) {

        override fun bind(delegated: ChooseSubjectFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below only ever returns a
            // ChooseSubjectPresenter.
            delegated.presenter = presenter as ChooseSubjectPresenter
        }

        override fun providePresenter(delegated: ChooseSubjectFragment): MvpPresenter<*> {
            // Built with no arguments; the fragment passes nothing into it.
            return ChooseSubjectPresenter()
        }
    }
}
