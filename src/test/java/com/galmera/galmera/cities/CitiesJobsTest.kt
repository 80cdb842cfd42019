/*
 * Runs the cities screen through whole user journeys on Robolectric. Each test starts the app with
 * Launcher, acts on views, drawer items and dialogs, and lets Launcher.settle drain the main
 * looper before checking what is shown. The shown helper reads texts only from the laid-out list,
 * so assertions see visible rows in the order the list draws them. The map-update and delete
 * journeys first log in and install Amsterdam through Launcher.installAmsterdam. They then check
 * the map versions, installed packages, stored spots and files alongside the screen.
 */
package com.galmera.galmera.cities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galmera.galmera.Launcher
import com.galmera.galmera.cityRow
import com.galmera.galmera.layout
import com.galmera.galmera.R
import com.galmera.galmera.about.AboutActivity
import com.galmera.galmera.data.model.City
import com.galmera.galmera.util.FileUtils
import com.galmera.galmera.preview.city.PreviewActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.zentatec.ngx.SKMaps
import com.zentatec.ngx.versioning.SKVersioningManager
import org.robolectric.RuntimeEnvironment
import com.galmera.galmera.data.DatabaseManager
import com.zentatec.ngx.packages.SKPackageManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CitiesJobsTest {

    /** Texts of the shown views with [id] on the cities list. */
    private fun Activity.shown(id: Int): List<String> {
        // Without this layout pass, rows the list has not bound yet would be missing from the
        // result.
        layout()
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // A view that is not visible ends the walk for its whole subtree, so texts inside a
            // hidden lane are not collected.
            if (v.visibility != View.VISIBLE) return
            if (v.id == id && v is TextView) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // Only the list is searched, so titles elsewhere on screen do not count.
        walk(findViewById(R.id.cities_recyclerview))
        return out
    }

    private fun Activity.search(text: String) {
        // With submit set to false, only the query-text listener reacts. Settle then lets the
        // filtered list redraw.
        findViewById<SearchView>(R.id.search_bar).setQuery(text, false)
        Launcher.settle()
    }

    @Test
    fun j1StartShowsCitiesGroupedByContinentAndAboutLane() {
        val activity = Launcher.launch<CitiesActivity>()
        // Two continent lanes holding the three cities, plus exactly one about lane.
        assertEquals(listOf("Europe", "North America"), activity.shown(R.id.cities_lane_title))
        assertEquals(listOf("Amsterdam", "Lisbon", "New York"), activity.shown(R.id.cities_item_title))
        assertEquals(1, activity.shown(R.id.about_lane_title).size)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.search_bar).visibility)
        // The map SDK session: resources unzipped, custom pins copied, map version from the app config
        val resources = FileUtils.getMapResourcesDir(activity)
        assertTrue(java.io.File(resources, ".Shaders").exists())
        assertTrue(java.io.File(resources, ".Common/icon_greenpin.png").exists())
        assertEquals(2, SKVersioningManager.getInstance().localMapVersion)
    }

    @Test
    fun j2SearchNarrowsToCitiesStartingWithTextAndClearingRegroups() {
        val activity = Launcher.launch<CitiesActivity>()
        // The mixed-case query shows that matching ignores case. A narrowed list drops both the
        // continent lanes and the about lane.
        activity.search("lIs")
        assertEquals(listOf("Lisbon"), activity.shown(R.id.cities_item_title))
        assertEquals(emptyList<String>(), activity.shown(R.id.cities_lane_title))
        assertEquals(0, activity.shown(R.id.about_lane_title).size)
        // A text that no city starts with leaves the list empty.
        activity.search("x")
        assertEquals(emptyList<String>(), activity.shown(R.id.cities_item_title))
        // Clearing the query brings back the grouped view with its about lane.
        activity.search("")
        assertEquals(listOf("Europe", "North America"), activity.shown(R.id.cities_lane_title))
        assertEquals(1, activity.shown(R.id.about_lane_title).size)
    }

    @Test
    fun j3TapPreviewOnlyCityOpensPreviewWithIt() {
        val activity = Launcher.launch<CitiesActivity>()
        // The tap goes to the row itself, not to a button inside it.
        activity.cityRow("Lisbon").second.performClick()
        Launcher.settle()
        // nextStartedActivity takes the intent off the shadow's queue, so each call reads the next
        // start.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, intent.component!!.className)
        assertEquals("Lisbon", intent.getParcelableExtra<City>("extra_city")!!.name)
    }

    @Test
    fun j10DrawerItemsOpenAboutLinksAndShare() {
        val activity = Launcher.launch<CitiesActivity>()
        val menu = activity.findViewById<NavigationView>(R.id.navigationView).menu
        val started = shadowOf(activity)
        // performIdentifierAction runs the drawer item's handler without opening the drawer.
        menu.performIdentifierAction(R.id.menu_city_about_guides, 0)
        assertEquals(AboutActivity::class.java.name, started.nextStartedActivity.component!!.className)
        menu.performIdentifierAction(R.id.menu_city_faq, 0)
        // FAQ opens the URL from the string resources as the intent's data.
        assertEquals(activity.getString(R.string.menu_city_faq_url), started.nextStartedActivity.dataString)
        menu.performIdentifierAction(R.id.menu_city_share, 0)
        // Share goes through a chooser, so the ACTION_SEND intent sits inside EXTRA_INTENT.
        val share = started.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(activity.getString(R.string.menu_city_share_text), share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun j11AboutHasFivePagesAndInfoShowsVersionDialog() {
        val launcher = Launcher.launch<CitiesActivity>()
        launcher.findViewById<NavigationView>(R.id.navigationView).menu
            .performIdentifierAction(R.id.menu_city_about_guides, 0)
        // About is built from the intent the drawer started, as startActivity would on a device.
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        Launcher.settle()
        val pager = about.findViewById<ViewPager>(R.id.preview_pager)
        assertEquals(5, pager.adapter!!.count)
        // Index 4 is the last of the five pages, counting from 0.
        pager.currentItem = 4
        Launcher.settle()
        assertEquals(4, pager.currentItem)
        shadowOf(about).clickMenuItem(R.id.menu_info)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val message = dialog.findViewById<TextView>(android.R.id.message).text.toString()
        // The message is passed as the failure text, so a mismatch prints it.
        assertTrue(message, message.startsWith("App version: 2.5.7/77"))
    }

    @Test
    fun j8MapUpdateLaneAsksForWifiThenUpdatesMapsOfInstalledCities() {
        // a former run installed the maps at version 1; the app config (stub data) names version 2
        RuntimeEnvironment.getApplication().getSharedPreferences("com.galmera.preferences", Context.MODE_PRIVATE)
            .edit().putInt("app_version_map_resources", 1).commit()
        // After this, the installed city package starts at version 1, as checked below.
        val (activity, _) = Launcher.installAmsterdam()
        // About asks for the map session again, which is already up
        activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.menu_city_about_guides, 0)
        Robolectric.buildActivity(AboutActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        // single fails if the package is missing or listed twice, so every check also proves
        // exactly one copy is installed.
        fun mapPackage() = SKPackageManager.getInstance().installedPackages.single { it.name == "NLAMS" }
        assertEquals(1, mapPackage().version)
        val updateText = activity.getString(R.string.cities_map_version_update)
        // Lays out first so the lane row exists. Returns null once no view shows the update text.
        fun lane(): View? { activity.layout(); val l = ArrayList<View>(); activity.window.decorView.findViewsWithText(l, updateText, View.FIND_VIEWS_WITH_TEXT); return l.firstOrNull() }
        // Clicks the row, the ancestor whose parent is the RecyclerView, rather than the text view
        // that lane() finds.
        fun tap() { var v = lane()!!; while ((v.parent as View) !is RecyclerView) v = v.parent as View; v.performClick(); Launcher.settle() }
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        // On a mobile connection the tap stops at the Wi-Fi question and leaves the map version
        // untouched.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        tap()
        val wifiDialog = ShadowDialog.getLatestDialog()
        assertTrue(wifiDialog.isShowing)
        assertEquals(1, SKVersioningManager.getInstance().localMapVersion)
        wifiDialog.dismiss()
        // On Wi-Fi the same tap moves both the local map version and the city package to 2, and
        // the lane goes away.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        tap()
        assertEquals(2, SKVersioningManager.getInstance().localMapVersion)
        assertEquals(2, mapPackage().version)
        assertEquals(null, lane())
        // the metadata is downloaded: the map is offline again
        assertEquals(2, SKMaps.getInstance().connectivityMode)
    }

    @Test
    fun j7DeleteAsksThenRemovesSpotsFilesAndMap() {
        val (cities, download) = Launcher.installAmsterdam()
        val city = download.intent.getParcelableExtra<City>("arg_city")!!
        // Opens the delete question from the Amsterdam row and answers it with the given dialog
        // button.
        fun answer(button: Int) {
            cities.cityRow("Amsterdam").second.findViewById<View>(R.id.cities_item_delete).performClick()
            Launcher.settle()
            ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
            Launcher.settle()
        }
        // button2 is the negative button: nothing is removed, and the city stays under the
        // Installed lane.
        answer(android.R.id.button2)
        assertTrue(DatabaseManager(cities).hasSpots(city))
        assertEquals("Installed", cities.cityRow("Amsterdam").first)
        // button1 confirms: the spots, the image folder and the map package go, and the row leaves
        // the Installed lane.
        answer(android.R.id.button1)
        assertFalse(DatabaseManager(cities).hasSpots(city))
        assertFalse(File(cities.filesDir, "images-12").exists())
        assertTrue(SKPackageManager.getInstance().installedPackages.none { it.name == city.zentatecId })
        assertNotEquals("Installed", cities.cityRow("Amsterdam").first)
    }
}
