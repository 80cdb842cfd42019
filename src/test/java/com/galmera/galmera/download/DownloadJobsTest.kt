package com.galmera.galmera.download

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galmera.galmera.Launcher
import com.galmera.galmera.R
import com.galmera.galmera.cities.CitiesActivity
import com.galmera.galmera.city.MainCityActivity
import com.galmera.galmera.data.DatabaseManager
import com.galmera.galmera.data.model.City
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadJobsTest {

    private fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun cityRow(activity: Activity, name: String) = views(activity.window.decorView).first {
        it.id == R.id.cities_item && it.findViewById<TextView>(R.id.cities_item_title).text == name
    }

    @Test
    fun j6DownloadInstallsTheCityAndOpensItsGuide() {
        val (cities, download) = Launcher.installAmsterdam()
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
