/*
 * Lets the MVP delegate fill MainActivity's presenter field. The field list holds one entry:
 * providePresenter builds a new MainPresenter, and bind assigns it to the field. The cast in bind
 * throws on any presenter that is not a MainPresenter.
 */
package com.garlefen.garlefen.ui.activity.main

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.garlefen.garlefen.presentation.presenter.main.MainPresenter

class `MainActivity$$PresentersBinder` : PresenterBinder<MainActivity>() {
    override fun getPresenterFields(): List<PresenterField<MainActivity>> = listOf(presenterBinder())

    inner class presenterBinder : PresenterField<MainActivity>(
        "presenter", PresenterType.LOCAL, null, MainPresenter::class.java) {

        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MainPresenter
        }

        override fun providePresenter(delegated: MainActivity): MvpPresenter<*> = MainPresenter()
    }
}
