/*
 * Connects ProfileFragment's presenter field to the MVP framework. It declares one LOCAL presenter
 * field and assigns the created presenter to the fragment's presenter property. Unlike the
 * finish-test binder, it builds the presenter itself with no arguments. It does not ask the
 * fragment for a presenter or a tag.
 */
package com.garlefen.garlefen.ui.fragment.profile

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.garlefen.garlefen.presentation.presenter.profile.ProfilePresenter

// Generated code. Do not modify!
class `ProfileFragment$$PresentersBinder` : PresenterBinder<ProfileFragment>() {
    override fun getPresenterFields(): List<PresenterField<ProfileFragment>> {
        val presenters = ArrayList<PresenterField<ProfileFragment>>()

        val presenterPresenterBinder = presenterBinder()
        presenters.add(presenterPresenterBinder)

        return presenters
    }

    /**
     * The name "presenter" matches the fragment's field, which bind assigns.
     */
    inner class presenterBinder : PresenterField<ProfileFragment>(
        "presenter", PresenterType.LOCAL, null, ProfilePresenter::class.java) {

        override fun bind(target: ProfileFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ProfilePresenter
        }

        override fun providePresenter(delegateProvider: ProfileFragment): MvpPresenter<*> {
            // A fresh ProfilePresenter is created directly, so nothing from the fragment is passed
            // in.
            return ProfilePresenter()
        }
    }
}
