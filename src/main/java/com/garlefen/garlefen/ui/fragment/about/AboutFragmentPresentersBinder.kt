/*
 * Lets the MVP delegate fill AboutFragment's presenter field. The field list holds one entry:
 * providePresenter builds a new AboutPresenter, and bind assigns it to the field. The cast in bind
 * throws on any presenter that is not an AboutPresenter.
 */
package com.garlefen.garlefen.ui.fragment.about

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.garlefen.garlefen.presentation.presenter.about.AboutPresenter

class `AboutFragment$$PresentersBinder` : PresenterBinder<AboutFragment>() {
    override fun getPresenterFields(): List<PresenterField<AboutFragment>> = listOf(presenterBinder())

    inner class presenterBinder : PresenterField<AboutFragment>(
        "presenter", PresenterType.LOCAL, null, AboutPresenter::class.java) {

        override fun bind(target: AboutFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AboutPresenter
        }

        override fun providePresenter(delegated: AboutFragment): MvpPresenter<*> = AboutPresenter()
    }
}
