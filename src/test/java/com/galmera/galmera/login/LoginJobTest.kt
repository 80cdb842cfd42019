/*
 * Drives the login flow as a user would, inside one Robolectric test. The cities screen opens the
 * login screen from its drawer, logIn fills and submits the form, and the test carries the started
 * Intent by hand between the two activities. The test checks refusals, a successful login and the
 * menu items that follow it. It then expects a fresh launch of the cities screen to verify the
 * saved login again, and a logout to hide the logout item and send city taps back to the preview.
 */
package com.galmera.galmera.login

import android.app.Activity
import android.widget.EditText
import com.galmera.galmera.Launcher
import com.galmera.galmera.R
import com.galmera.galmera.cities.CitiesActivity
import com.galmera.galmera.download.DownloadActivity
import com.galmera.galmera.preview.city.PreviewActivity
import com.galmera.galmera.preview.tapCity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginJobTest {

    /**
     * Fills both fields, clicks the button and then calls Launcher.settle, so the callers' checks
     * of toasts and finishing see the outcome of the click.
     */
    private fun LoginActivity.logIn(user: String, password: String) {
        findViewById<EditText>(R.id.login_username).setText(user)
        findViewById<EditText>(R.id.login_password).setText(password)
        findViewById<android.view.View>(R.id.login_btn_login).performClick()
        Launcher.settle()
    }

    @Test
    fun loginRefusesEmptyAndWrongCredentialsUnlocksTheCityIsRecheckedOnStartAndLogoutLocksIt() {
        val cities = Launcher.launch<CitiesActivity>()
        val menu = cities.findViewById<NavigationView>(R.id.navigationView).menu
        menu.performIdentifierAction(R.id.menu_city_login, 0)
        // Robolectric records a started Intent instead of opening the activity, so the test builds
        // LoginActivity from it here and later hands the result back with receiveResult.
        val loginIntent = shadowOf(cities).nextStartedActivity
        // recreated (say, turned), the screen keeps one login form
        val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().recreate().get()
        // A recreation that added a second login fragment on top of the restored one would fail
        // this count.
        assertEquals(1, login.supportFragmentManager.fragments.size)

        login.logIn("traveller", "")
        assertEquals("Enter your password", ShadowToast.getTextOfLatestToast())
        login.logIn("traveller", "wrong")
        assertEquals("Wrong username or password.", ShadowToast.getTextOfLatestToast())
        // Neither refusal may close the screen; only valid credentials finish it.
        assertTrue(!login.isFinishing)

        login.logIn("traveller", "tulips-2024")
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // Nothing passes the result back automatically, so the test delivers it to the cities
        // screen with the same Intent that started the login.
        shadowOf(cities).receiveResult(loginIntent, Activity.RESULT_OK, null)
        Launcher.settle()
        assertTrue(menu.findItem(R.id.menu_city_logout).isVisible)

        cities.tapCity("Amsterdam")
        // While logged in, a city tap opens the download screen; after the logout below, the same
        // tap opens the preview instead.
        assertEquals(DownloadActivity::class.java.name, shadowOf(cities).nextStartedActivity.component!!.className)

        // The next start checks the saved credentials with the server again
        val restarted = Launcher.launch<CitiesActivity>()
        assertEquals("Your login was verified", ShadowToast.getTextOfLatestToast())
        val restartedMenu = restarted.findViewById<NavigationView>(R.id.navigationView).menu
        assertTrue(restartedMenu.findItem(R.id.menu_city_logout).isVisible)

        // Logging out swaps the drawer items back and locks the city again.
        restartedMenu.performIdentifierAction(R.id.menu_city_logout, 0)
        Launcher.settle()
        assertTrue(restartedMenu.findItem(R.id.menu_city_login).isVisible)
        assertFalse(restartedMenu.findItem(R.id.menu_city_logout).isVisible)
        restarted.tapCity("Amsterdam")
        assertEquals(PreviewActivity::class.java.name, shadowOf(restarted).nextStartedActivity.component!!.className)
    }
}
