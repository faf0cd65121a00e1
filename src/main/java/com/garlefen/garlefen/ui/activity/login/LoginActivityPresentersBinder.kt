/*
 * Lets the MVP delegate fill LoginActivity's presenter field. The field list holds one entry:
 * providePresenter builds a new LoginPresenter, and bind assigns it to the field. The cast in bind
 * throws on any presenter that is not a LoginPresenter.
 */
package com.garlefen.garlefen.ui.activity.login

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.garlefen.garlefen.presentation.presenter.login.LoginPresenter

class `LoginActivity$$PresentersBinder` : PresenterBinder<LoginActivity>() {
    override fun getPresenterFields(): List<PresenterField<LoginActivity>> = listOf(presenterBinder())

    inner class presenterBinder : PresenterField<LoginActivity>(
        "presenter", PresenterType.LOCAL, null, LoginPresenter::class.java) {

        override fun bind(target: LoginActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as LoginPresenter
        }

        override fun providePresenter(delegated: LoginActivity): MvpPresenter<*> = LoginPresenter()
    }
}
