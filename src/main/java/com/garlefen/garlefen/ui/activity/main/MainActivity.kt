/*
 * Hosts the signed-in part of the app. The navigator below turns the router's screen keys into
 * screens: LOGIN becomes an intent for LoginActivity, and each other known key becomes a fragment
 * in main_container. It only receives commands between onResumeFragments and onPause, as
 * BaseActivity attaches it. Fragments report back through DrawerHolder and UpNavigationProvider.
 * BaseFragment first resets to the menu icon in onViewCreated, and an inner screen may then switch
 * to the up arrow. Back goes to the shown fragment if it implements OnBackListener; otherwise it
 * goes to MainPresenter, which calls router.exit.
 */
package com.garlefen.garlefen.ui.activity.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.view.MenuItem
import com.arellomobile.mvp.presenter.InjectPresenter
import com.garlefen.garlefen.R
import com.garlefen.garlefen.Screens
import com.garlefen.garlefen.data.network.dto.Subject
import com.garlefen.garlefen.data.network.dto.Topic
import com.garlefen.garlefen.data.pojo.TestInfo
import com.garlefen.garlefen.presentation.presenter.main.MainPresenter
import com.garlefen.garlefen.presentation.view.main.MainView
import com.garlefen.garlefen.ui.activity.BaseActivity
import com.garlefen.garlefen.ui.activity.login.LoginActivity
import com.garlefen.garlefen.ui.fragment.about.AboutFragment
import com.garlefen.garlefen.ui.fragment.chooseSubject.ChooseSubjectFragment
import com.garlefen.garlefen.ui.fragment.chooseTopic.ChooseTopicFragment
import com.garlefen.garlefen.ui.fragment.finishTest.FinishTestFragment
import com.garlefen.garlefen.ui.fragment.profile.ProfileFragment
import com.garlefen.garlefen.ui.fragment.questions.QuestionsFragment
import com.garlefen.garlefen.ui.navigation.DrawerHolder
import com.garlefen.garlefen.ui.navigation.OnBackListener
import com.garlefen.garlefen.ui.navigation.UpNavigationProvider
import com.google.android.gms.ads.AdRequest
import kotlinx.android.synthetic.main.activity_main.*
import ru.terrakok.cicerone.android.SupportAppNavigator

/**
 * Menu item ids and the root screens they open.
 */
private val MENU_SCREENS = mapOf(
    R.id.action_tasks to Screens.CHOOSE_SUBJECT,
    R.id.action_profile to Screens.PROFILE,
    R.id.action_about to Screens.ABOUT
)

/**
 * Hosts the screens behind sign-in in one container, with the menu drawer and the banner ad.
 */
class MainActivity : BaseActivity(), MainView, DrawerHolder, UpNavigationProvider {

    // Assigned by the presenters binder; the menu listener and onBackPressed both call into it.
    @InjectPresenter
    lateinit var presenter: MainPresenter

    // Set in onCreate; onOptionsItemSelected and setUpNavigationEnabled read it, so neither may
    // run before then.
    private lateinit var drawerToggle: ActionBarDrawerToggle

    // The data passed with a key is cast to the type its screen needs; for example, CHOOSE_TOPIC
    // must carry a Subject. A missing value or one of another type throws at the cast.
    override val navigator = object : SupportAppNavigator(this, R.id.main_container) {
        override fun createActivityIntent(context: Context, screenKey: String, data: Any?): Intent? =
            if (screenKey == Screens.LOGIN) Intent(context, LoginActivity::class.java) else null

        override fun createFragment(screenKey: String, data: Any?): Fragment? = when (screenKey) {
            Screens.CHOOSE_SUBJECT -> ChooseSubjectFragment()
            Screens.CHOOSE_TOPIC -> ChooseTopicFragment.newInstance(data as Subject)
            Screens.TEST -> QuestionsFragment.newInstance(data as Topic)
            Screens.FINISH_TEST -> FinishTestFragment.newInstance(data as TestInfo)
            Screens.PROFILE -> ProfileFragment()
            Screens.ABOUT -> AboutFragment()
            else -> null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The toggle draws the menu icon in the action bar and opens or closes main_drawer; the
        // two strings are its accessibility descriptions.
        drawerToggle = ActionBarDrawerToggle(this, main_drawer, R.string.drawer_open, R.string.drawer_close)
        main_drawer.addDrawerListener(drawerToggle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // syncState sets the icon to match the drawer's current open or closed state.
        drawerToggle.syncState()
        main_navigation.setNavigationItemSelectedListener { item ->
            main_drawer.closeDrawers()
            // getValue throws NoSuchElementException for a menu id missing from MENU_SCREENS, so
            // every menu item needs an entry there. Returning true marks the item as selected.
            presenter.menuItemClicked(MENU_SCREENS.getValue(item.itemId))
            true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toggle consumes the home item only while its drawer indicator is enabled. Once
        // setUpNavigationEnabled(true) turns the indicator off, the same item falls through to the
        // back path below.
        if (drawerToggle.onOptionsItemSelected(item)) return true
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A screen that handles back itself gets it first; otherwise the router goes back.
     */
    override fun onBackPressed() {
        // The fragment currently in the container, or null before the first screen is added; null
        // takes the router path.
        val fragment = supportFragmentManager.findFragmentById(R.id.main_container)
        if (fragment is OnBackListener) fragment.onBackPressed() else presenter.backClicked()
    }

    override fun setActiveTab(id: Int) {
        // Fragments call this through DrawerHolder; for example, AboutFragment checks
        // action_about, so the checked item follows the shown screen.
        main_navigation.setCheckedItem(id)
    }

    override fun setUpNavigationEnabled(enabled: Boolean) {
        // Up arrow on means the menu icon is hidden and the drawer is locked closed; false
        // restores both.
        drawerToggle.isDrawerIndicatorEnabled = !enabled
        main_drawer.setDrawerLockMode(
            if (enabled) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    override fun loadAd() {
        // MainPresenter asks for this only on first attach, and only for a user with a stored
        // token, after routing to the subject list.
        main_ad.loadAd(AdRequest.Builder().build())
    }
}
