package com.galmera.galmera.download

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.galmera.galmera.Launcher
import com.galmera.galmera.R
import com.galmera.galmera.cities.CitiesActivity
import com.galmera.galmera.city.MainCityActivity
import com.galmera.galmera.data.DatabaseManager
import com.galmera.galmera.data.model.City
import com.galmera.galmera.login.LoginActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DownloadJobsTest {

    private fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun cityRow(activity: Activity, name: String) = views(activity.window.decorView).first {
        it.id == R.id.cities_item && it.findViewById<TextView>(R.id.cities_item_title).text == name
    }

    /** Logs in through the drawer's LoginActivity, then taps Amsterdam and downloads it (saying yes to mobile data). */
    private fun download(): Pair<CitiesActivity, DownloadActivity> {
        val cities = Launcher.launch<CitiesActivity>()
        cities.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.menu_city_login, 0)
        val loginIntent = shadowOf(cities).nextStartedActivity
        val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()
        login.findViewById<EditText>(R.id.login_username).setText("traveller")
        login.findViewById<EditText>(R.id.login_password).setText("tulips-2024")
        login.findViewById<View>(R.id.login_btn_login).performClick()
        Launcher.settle()
        assertTrue(login.isFinishing)
        shadowOf(cities).receiveResult(loginIntent, Activity.RESULT_OK, null)
        Launcher.settle()

        cityRow(cities, "Amsterdam").performClick()
        val intent = shadowOf(cities).nextStartedActivity
        assertEquals(DownloadActivity::class.java.name, intent.component!!.className)
        val download = Robolectric.buildActivity(DownloadActivity::class.java, intent).setup().get()
        // Robolectric's network is mobile data: the app asks first
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        Launcher.settle()
        return cities to download
    }

    @Test
    fun j6DownloadInstallsTheCityAndOpensItsGuide() {
        val (cities, download) = download()
        assertEquals(View.VISIBLE, download.findViewById<View>(R.id.openGuideButton).visibility)
        val city = download.intent.getParcelableExtra<City>("arg_city")!!
        assertTrue(DatabaseManager(download).hasSpots(city))
        assertTrue(File(download.filesDir, "images-12").list()!!.isNotEmpty())
        // On the cities list Amsterdam now stands in the Installed lane
        val lane = cityRow(cities, "Amsterdam").parent.parent as ViewGroup
        assertEquals("Installed", lane.findViewById<TextView>(R.id.cities_lane_title).text)

        download.findViewById<View>(R.id.openGuideButton).performClick()
        assertEquals(MainCityActivity::class.java.name, shadowOf(download).nextStartedActivity.component!!.className)
    }
}
