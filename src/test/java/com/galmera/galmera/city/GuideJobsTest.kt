package com.galmera.galmera.city

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationManager.GPS_PROVIDER
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.galmera.galmera.Launcher
import com.galmera.galmera.R
import com.galmera.galmera.data.SpotCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class GuideJobsTest {

    private val abc = listOf("Cafe Hoppe", "De Kas", "De Negen Straatjes", "Lot Sixty One", "Paradiso", "Rijksmuseum", "Stadsschouwburg", "Vondelpark")

    private fun openGuide(): MainCityActivity {
        val (_, download) = Launcher.installAmsterdam()
        download.findViewById<View>(R.id.openGuideButton).performClick()
        val guide = Robolectric.buildActivity(MainCityActivity::class.java, shadowOf(download).nextStartedActivity).setup().get()
        Launcher.settle()
        return guide
    }

    /** Views with [id] that show on screen, after a layout pass. */
    private fun MainCityActivity.shown(id: Int, root: View = window.decorView): List<View> {
        window.decorView.apply { measure(width or View.MeasureSpec.EXACTLY, height or View.MeasureSpec.EXACTLY); layout(left, top, right, bottom) }
        fun walk(v: View): List<View> = if (v.visibility != View.VISIBLE) emptyList() else
            (if (v.id == id) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        return walk(root)
    }

    /** Titles on the spot list, top to bottom. */
    private fun MainCityActivity.listed() = shown(R.id.titleView, findViewById(R.id.recyclerView)).map { (it as TextView).text.toString() }

    private fun MainCityActivity.location(latitude: Double, longitude: Double) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
        val manager = getSystemService(android.location.LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis()
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        })
        Launcher.settle()
    }

    @Test
    fun j12SpotListFiltersByCategorySortsAndSearches() {
        val guide = openGuide()
        assertEquals(abc, guide.listed())

        val toolbar = guide.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<Spinner>().single().setSelection(SpotCategory.Music.ordinal)
        Launcher.settle()
        assertEquals(listOf("Paradiso", "Stadsschouwburg"), guide.listed())
        assertEquals(guide.getColor(SpotCategory.Music.color), (toolbar.background as ColorDrawable).color)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<Spinner>().single().setSelection(SpotCategory.All.ordinal)
        Launcher.settle()

        val search = toolbar.menu.findItem(R.id.menu_search).also { it.expandActionView() }.actionView as SearchView
        search.setQuery("pa", false)
        Launcher.settle()
        assertEquals(abc, guide.listed())
        search.setQuery("PARA", false)
        Launcher.settle()
        assertEquals(listOf("Paradiso"), guide.listed())
        search.setQuery("", false)
        Launcher.settle()

        guide.findViewById<View>(R.id.sortButtonNewest).performClick()
        Launcher.settle()
        assertEquals(listOf("Cafe Hoppe", "Lot Sixty One", "Stadsschouwburg", "Paradiso", "De Negen Straatjes", "De Kas", "Rijksmuseum", "Vondelpark"), guide.listed())

        // Nearby without the permission: the empty state asks for it; granted, the list follows the position
        guide.findViewById<View>(R.id.sortButtonNearby).performClick()
        Launcher.settle()
        assertEquals(guide.getString(R.string.nearby_location_permission), (guide.shown(R.id.emptyText).single() as TextView).text.toString())
        guide.shown(R.id.emptyView).single().performClick()
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(guide).lastRequestedPermission.requestedPermissions.single())
        shadowOf(guide.application).grantPermissions(ACCESS_FINE_LOCATION)
        guide.onRequestPermissionsResult(shadowOf(guide).lastRequestedPermission.requestCode, arrayOf(ACCESS_FINE_LOCATION), intArrayOf(PERMISSION_GRANTED))
        Launcher.settle()
        // A position keeps the order, with the note that it is outdated; its refresh sorts by distance
        val outdated = guide.getString(R.string.list_snackbar_sorting_title)
        guide.location(52.36, 4.8852)
        assertEquals(listOf(outdated), guide.shown(com.google.android.material.R.id.snackbar_text).map { (it as TextView).text.toString() })
        guide.shown(com.google.android.material.R.id.snackbar_action).single().performClick()
        Launcher.settle()
        assertEquals(listOf("Rijksmuseum", "Paradiso", "Stadsschouwburg", "Cafe Hoppe", "De Negen Straatjes", "Vondelpark", "Lot Sixty One", "De Kas"), guide.listed())
        assertEquals(8, guide.shown(R.id.distanceView).size)
        guide.location(52.3545, 4.9436)
        assertEquals("Rijksmuseum", guide.listed().first())
        assertEquals(listOf(outdated), guide.shown(com.google.android.material.R.id.snackbar_text).map { (it as TextView).text.toString() })
    }
}
