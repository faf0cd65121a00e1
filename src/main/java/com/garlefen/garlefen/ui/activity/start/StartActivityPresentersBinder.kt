/*
 * Lets the MVP delegate fill StartActivity's presenter field. The field list holds one entry:
 * providePresenter builds a new StartPresenter, and bind assigns it to the field. The cast in bind
 * throws on any presenter that is not a StartPresenter.
 */
package com.garlefen.garlefen.ui.activity.start

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.garlefen.garlefen.presentation.presenter.blank.StartPresenter

class `StartActivity$$PresentersBinder` : PresenterBinder<StartActivity>() {
    override fun getPresenterFields(): List<PresenterField<StartActivity>> = listOf(presenterBinder())

    inner class presenterBinder : PresenterField<StartActivity>(
        "presenter", PresenterType.LOCAL, null, StartPresenter::class.java) {

        override fun bind(target: StartActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as StartPresenter
        }

        override fun providePresenter(delegated: StartActivity): MvpPresenter<*> = StartPresenter()
    }
}
