/*
 * Loads the user's profile and shows it. Each attach fetches only while data is still null, so a
 * loaded profile is not fetched again. Unlike the other loaders, no failure block is passed to
 * launch here.
 */
package com.garlefen.garlefen.presentation.presenter.profile

import com.arellomobile.mvp.InjectViewState
import com.garlefen.garlefen.data.network.dto.Profile
import com.garlefen.garlefen.presentation.presenter.BasePresenter
import com.garlefen.garlefen.presentation.view.profile.ProfileView

@InjectViewState
class ProfilePresenter : BasePresenter<ProfileView>() {

    private var data: Profile? = null

    override fun attachView(view: ProfileView?) {
        super.attachView(view)
        if (data == null) loadData()
    }

    private fun loadData() =
        launch {
            viewState.showProgress()
            data = repository.getProfile()
            // Progress is hidden before the data is shown.
            viewState.hideProgress()
            viewState.showData(data!!)
        }
}
