/*
 * Shows the fragment_about layout inside MainActivity and marks the About item in the drawer as
 * checked.
 */
package com.garlefen.garlefen.ui.fragment.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.presenter.InjectPresenter
import com.garlefen.garlefen.R
import com.garlefen.garlefen.presentation.presenter.about.AboutPresenter
import com.garlefen.garlefen.presentation.view.about.AboutView
import com.garlefen.garlefen.ui.fragment.BaseFragment

class AboutFragment : BaseFragment(), AboutView {

    @InjectPresenter
    lateinit var presenter: AboutPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_about, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super, which has already reset the activity to the menu icon; About
        // stays a root screen and only checks its own menu item.
        setDisplayedTab(R.id.action_about)
    }
}
