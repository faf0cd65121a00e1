/*
 * Connects FinishTestFragment's presenter field to the MVP framework. It declares one GLOBAL
 * presenter field. Through the fragment, it tells the framework how to assign the field, how to
 * create the presenter with the fragment's providePresenter, and how to key it with
 * providePresenterTag. Creation and the tag therefore both depend on the fragment's arguments
 * being present.
 */
package com.garlefen.garlefen.ui.fragment.finishTest

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.garlefen.garlefen.presentation.presenter.finishTest.FinishTestPresenter

// Generated code. Do not modify!
class `FinishTestFragment$$PresentersBinder` : PresenterBinder<FinishTestFragment>() {
    override fun getPresenterFields(): List<PresenterField<FinishTestFragment>> {
        val presenters = ArrayList<PresenterField<FinishTestFragment>>()

        val presenterPresenterBinder = presenterBinder()
        presenters.add(presenterPresenterBinder)

        return presenters
    }

    inner class presenterBinder : PresenterField<FinishTestFragment>(
        "presenter", PresenterType.GLOBAL, null, FinishTestPresenter::class.java) {

        override fun bind(target: FinishTestFragment, presenter: MvpPresenter<*>) {
            // The cast throws if the framework supplies a presenter of another class under this
            // tag.
            target.presenter = presenter as FinishTestPresenter
        }

        override fun providePresenter(delegateProvider: FinishTestFragment): MvpPresenter<*> {
            return delegateProvider.providePresenter()
        }

        /**
         * The tag is taken from the fragment on each call, so different TestInfo values keep
         * separate global presenters.
         */
        override fun getTag(delegate: FinishTestFragment): String {
            return delegate.providePresenterTag()
        }
    }
}
