/*
 * Extends ProgressView with showData, which hands the loaded Profile to the screen.
 */
package com.garlefen.garlefen.presentation.view.profile

import com.garlefen.garlefen.data.network.dto.Profile
import com.garlefen.garlefen.presentation.view.ProgressView

interface ProfileView: ProgressView {

    fun showData(data: Profile)
}
