/*
 * Handles the city screen's navigation drawer for the injected Activity and MenuView. onCreate
 * sets the first login or logout button from UserManager. onDrawerItemSelected routes each menu id
 * to a handler that starts an activity, opens a URL string resource in a Chrome tab, or shares
 * text. onActivityResult completes the login flow that onLoginClicked starts. The activity must
 * forward its result there for the menu to update after login.
 */
package com.galmera.galmera.city

import android.app.Activity
import android.content.Intent
import com.galmera.galmera.R
import com.galmera.galmera.about.AboutActivity
import com.galmera.galmera.about.AboutPage
import com.galmera.galmera.cities.CitiesActivity
import com.galmera.galmera.login.LoginActivity
import com.galmera.galmera.login.UserManager
import com.galmera.galmera.util.ShareUtils
import com.galmera.galmera.util.openChromeTab
import javax.inject.Inject

class MenuPresenter @Inject constructor(
    private val activity: Activity,
    private val view: MenuView,
    private val userManager: UserManager
) {
    fun onCreate() {
        // The button reflects login state only at creation; later changes arrive through
        // onActivityResult and onLogoutClicked.
        if (userManager.isLoggedIn) {
            view.showLogoutButton()
        } else {
            view.showLoginButton()
        }
    }

    /**
     * Every matched handler returns true, so only an unknown id yields false.
     */
    fun onDrawerItemSelected(id: Int): Boolean {
        return when (id) {
            R.id.menu_city_all_cities -> onAllCitiesClicked()
            R.id.menu_city_about_guides -> onAboutGuidesClicked()
            R.id.menu_city_about_us -> onAboutUsClicked()
            R.id.menu_city_faq -> onFaqClicked()
            R.id.menu_city_contact -> onContactClicked()
            R.id.menu_city_become_spotter -> onBecomeSpotterClicked()
            R.id.menu_city_review -> onLeaveReviewClicked()
            R.id.menu_city_share -> onShareClicked()
            R.id.menu_city_legal -> onLegalClicked()
            R.id.menu_city_login -> onLoginClicked()
            R.id.menu_city_logout -> onLogoutClicked()
            else -> false
        }
    }

    private fun onAboutGuidesClicked(): Boolean {
        // Opens the about screen at the first AboutPage constant in declaration order.
        val intent = AboutActivity.newIntent(activity, AboutPage.values()[0])
        activity.startActivity(intent)
        return true
    }

    private fun onAllCitiesClicked(): Boolean {
        val intent = Intent(activity, CitiesActivity::class.java)
        // NEW_TASK together with CLEAR_TASK clears the current task before starting, so
        // CitiesActivity becomes the new task root and the city screen is finished.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        return true
    }

    private fun onAboutUsClicked(): Boolean {
        // The about, FAQ, contact, spotter, review and legal handlers all follow this pattern:
        // resolve a URL string resource, then open it with openChromeTab.
        val url = activity.getString(R.string.menu_city_about_us_url)
        activity.openChromeTab(url)
        return true
    }

    private fun onFaqClicked(): Boolean {
        val url = activity.getString(R.string.menu_city_faq_url)
        activity.openChromeTab(url)
        return true
    }

    private fun onContactClicked(): Boolean {
        val url = activity.getString(R.string.menu_city_contact_url)
        activity.openChromeTab(url)
        return true
    }

    private fun onBecomeSpotterClicked(): Boolean {
        val url = activity.getString(R.string.menu_city_become_spotter_url)
        activity.openChromeTab(url)
        return true
    }

    private fun onLeaveReviewClicked(): Boolean {
        val url = activity.getString(R.string.menu_city_review_url)
        activity.openChromeTab(url)
        return true
    }

    private fun onShareClicked(): Boolean {
        // Only the share text resource is passed; ShareUtils builds and starts the share action.
        ShareUtils.shareText(activity, activity.getString(R.string.menu_city_share_text))
        return true
    }

    private fun onLegalClicked(): Boolean {
        val url = activity.getString(R.string.menu_city_legal_url)
        activity.openChromeTab(url)
        return true
    }

    private fun onLoginClicked(): Boolean {
        val intent = Intent(activity, LoginActivity::class.java)
        // Login request code, checked again in onActivityResult
        activity.startActivityForResult(intent, LoginActivity.REQUEST_CODE)
        return true
    }

    fun onActivityResult(requestCode: Int, resultCode: Int): Boolean {
        // A cancelled login or another request code returns false.
        if (requestCode == LoginActivity.REQUEST_CODE) {
            // The view is switched to the logout button here without re-reading UserManager.
            if (resultCode == Activity.RESULT_OK) {
                view.showLogoutButton()
                view.showLoginSuccess()
                return true
            }
        }
        return false
    }

    private fun onLogoutClicked(): Boolean {
        // Logout runs before the button swap, so the menu matches UserManager's state.
        userManager.logout()
        view.showLoginButton()
        view.showLogoutSuccess()
        return true
    }
}
