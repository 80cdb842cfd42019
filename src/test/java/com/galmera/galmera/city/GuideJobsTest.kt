/*
 * Drives the city guide through whole journeys on Robolectric. openGuide logs in, installs
 * Amsterdam and opens the guide from the download screen, optionally changing the stored spots
 * first. Helpers read what is visible after a layout pass, find rows, switch tabs, answer confirm
 * dialogs and feed GPS fixes, each followed by Launcher.settle so queued work finishes before the
 * assertions. The controller from openGuide is kept so restoredGuide can save the guide's state
 * and rebuild it. Activities the guide starts are read from the shadow's queue and, where a test
 * continues in them, built from those intents by hand.
 */
package com.galmera.galmera.city

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Checkable
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.galmera.galmera.author.AuthorActivity
import com.galmera.galmera.city.venuesearch.VenueSearchActivity
import com.galmera.galmera.location.PermissionHelper
import com.zentatec.ngx.map.SKMapViewHolder
import com.zentatec.ngx.map.SKScreenPoint
import com.galmera.galmera.data.DatabaseManager
import com.galmera.galmera.data.model.City
import com.galmera.galmera.download.DownloadActivity
import org.robolectric.android.controller.ActivityController
import kotlin.math.abs
import com.galmera.galmera.preview.texts
import com.galmera.stubserver.StubServer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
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

/**
 * The 2400dp tall screen lets the list lay out all eight rows, which the shown-based helpers need.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class GuideJobsTest {

    /**
     * The eight Amsterdam spots in the default alphabetical list order. Several tests compare
     * whole lists against it.
     */
    private val abc = listOf("Cafe Hoppe", "De Kas", "De Negen Straatjes", "Lot Sixty One", "Paradiso", "Rijksmuseum", "Stadsschouwburg", "Vondelpark")

    /**
     * Set by openGuide and read by restoredGuide, so openGuide must run first in the same test.
     */
    private lateinit var guideController: ActivityController<MainCityActivity>

    /**
     * beforeOpening runs after the download has finished but before the guide starts. That is
     * where a test can change the stored spots.
     */
    private fun openGuide(beforeOpening: (DownloadActivity) -> Unit = {}): MainCityActivity {
        val (_, download) = Launcher.installAmsterdam()
        beforeOpening(download)
        download.findViewById<View>(R.id.openGuideButton).performClick()
        // Built from the intent the download screen started, so the guide gets the same extras as
        // in the app.
        guideController = Robolectric.buildActivity(MainCityActivity::class.java, shadowOf(download).nextStartedActivity).setup()
        Launcher.settle()
        return guideController.get()
    }

    /** A new guide restored from the state that the open one saves, as Android does after a restart of the app. */
    private fun restoredGuide(): MainCityActivity {
        val saved = android.os.Bundle().also { guideController.saveInstanceState(it) }
        // Reuses the first guide's intent and passes the saved bundle to setup, which hands it to
        // the new activity's onCreate and onRestoreInstanceState.
        return Robolectric.buildActivity(MainCityActivity::class.java, guideController.intent).setup(saved).get().also { Launcher.settle() }
    }

    /** Views with [id] that show on screen, after a layout pass. */
    private fun android.app.Activity.shown(id: Int, root: View = window.decorView): List<View> {
        // OR-ing EXACTLY into the current size remeasures the window at its present size, then
        // lays it out in place. The whole decor view is measured even when root is a subtree.
        window.decorView.apply { measure(width or View.MeasureSpec.EXACTLY, height or View.MeasureSpec.EXACTLY); layout(left, top, right, bottom) }
        // A pre-order walk: a view that is not visible hides its subtree, and matches come out in
        // child order, which is top to bottom for these lists.
        fun walk(v: View): List<View> = if (v.visibility != View.VISIBLE) emptyList() else
            (if (v.id == id) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        return walk(root)
    }

    /** Titles on the spot list, top to bottom. */
    private fun MainCityActivity.listed() = shown(R.id.titleView, findViewById(R.id.recyclerView)).map { (it as TextView).text.toString() }

    /** The row of the spot list that shows [title]. */
    private fun MainCityActivity.row(title: String): View {
        // first throws if no visible row shows the title.
        var view = shown(R.id.titleView, findViewById(R.id.recyclerView)).first { (it as TextView).text == title }
        // Climbs to the list's direct child, the row that holds the click listener and the row's
        // buttons.
        while ((view.parent as View).id != R.id.recyclerView) view = view.parent as View
        return view
    }

    /** The page that the details pager shows. */
    private fun MainCityActivity.page(): View {
        val pager = findViewById<ViewPager>(R.id.details_pager)
        // instantiateItem on a FragmentStatePagerAdapter returns the fragment already at that
        // position, so this reads the page on screen.
        return ((pager.adapter as FragmentStatePagerAdapter).instantiateItem(pager, pager.currentItem) as Fragment).requireView()
    }

    private fun MainCityActivity.tab(position: Int) {
        // Tab 0 is the spot list, 1 the favourites and 2 the saved places, as the tests below use
        // them.
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)!!.select()
        Launcher.settle()
    }

    private fun clickYes() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Launcher.settle()
    }

    private fun MainCityActivity.location(latitude: Double, longitude: Double) {
        // Robolectric's SystemClock follows the main looper, so each fix gets an elapsed time at
        // least ten seconds after the one before.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
        val manager = getSystemService(android.location.LocationManager::class.java)
        // The provider must be enabled for the simulated fix to reach the app's listeners.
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
        // Before any filter or sort, the list is alphabetical.
        assertEquals(abc, guide.listed())

        val toolbar = guide.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<Spinner>().single().setSelection(SpotCategory.Music.ordinal)
        Launcher.settle()
        assertEquals(listOf("Paradiso", "Stadsschouwburg"), guide.listed())
        // The toolbar takes the colour of the chosen category.
        assertEquals(guide.getColor(SpotCategory.Music.color), (toolbar.background as ColorDrawable).color)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<Spinner>().single().setSelection(SpotCategory.All.ordinal)
        Launcher.settle()

        // The search view exists only once its menu item has been expanded.
        val search = toolbar.menu.findItem(R.id.menu_search).also { it.expandActionView() }.actionView as SearchView
        search.setQuery("pa", false)
        Launcher.settle()
        // The two-letter query leaves all eight spots listed, while the longer query filters the
        // titles regardless of case.
        assertEquals(abc, guide.listed())
        search.setQuery("PARA", false)
        Launcher.settle()
        assertEquals(listOf("Paradiso"), guide.listed())
        // Clearing the query restores the full list before the sort checks.
        search.setQuery("", false)
        Launcher.settle()

        guide.findViewById<View>(R.id.sortButtonNewest).performClick()
        Launcher.settle()
        assertEquals(listOf("Cafe Hoppe", "Lot Sixty One", "Stadsschouwburg", "Paradiso", "De Negen Straatjes", "De Kas", "Rijksmuseum", "Vondelpark"), guide.listed())

        // Nearby without the permission: the empty state asks for it; granted, the list follows the position
        guide.findViewById<View>(R.id.sortButtonNearby).performClick()
        Launcher.settle()
        assertEquals(guide.getString(R.string.nearby_location_permission), (guide.shown(R.id.emptyText).single() as TextView).text.toString())
        // Tapping the empty view starts the request for fine location.
        guide.shown(R.id.emptyView).single().performClick()
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(guide).lastRequestedPermission.requestedPermissions.single())
        // Robolectric does not answer permission requests. The grant is set on the shadow, and the
        // result is delivered by hand with the recorded request code.
        shadowOf(guide.application).grantPermissions(ACCESS_FINE_LOCATION)
        guide.onRequestPermissionsResult(shadowOf(guide).lastRequestedPermission.requestCode, arrayOf(ACCESS_FINE_LOCATION), intArrayOf(PERMISSION_GRANTED))
        Launcher.settle()
        guide.findViewById<View>(R.id.sortButtonNearby).performClick()
        Launcher.settle()
        // With permission but no fix yet, the empty state says the location was not found.
        assertEquals(guide.getString(R.string.nearby_location_not_found), (guide.shown(R.id.emptyText).single() as TextView).text.toString())
        // A position keeps the order, with the note that it is outdated; its refresh sorts by distance
        val outdated = guide.getString(R.string.list_snackbar_sorting_title)
        guide.location(52.36, 4.8852)
        // The first fix shows exactly one snackbar with the outdated note and leaves the order as
        // it was.
        assertEquals(listOf(outdated), guide.shown(com.google.android.material.R.id.snackbar_text).map { (it as TextView).text.toString() })
        // The snackbar action applies the position and sorts the list by distance.
        guide.shown(com.google.android.material.R.id.snackbar_action).single().performClick()
        Launcher.settle()
        assertEquals(listOf("Rijksmuseum", "Paradiso", "Stadsschouwburg", "Cafe Hoppe", "De Negen Straatjes", "Vondelpark", "Lot Sixty One", "De Kas"), guide.listed())
        // Every row now shows its distance.
        assertEquals(8, guide.shown(R.id.distanceView).size)
        guide.location(52.3545, 4.9436)
        // A fix elsewhere does not re-sort by itself: the previous first spot stays on top, and
        // the note is back.
        assertEquals("Rijksmuseum", guide.listed().first())
        assertEquals(listOf(outdated), guide.shown(com.google.android.material.R.id.snackbar_text).map { (it as TextView).text.toString() })
        // a newer position replaces the note, and another sorting takes it away
        guide.location(52.358, 4.8686)
        // Still one note after a third fix: the new snackbar replaces the earlier one instead of
        // stacking.
        assertEquals(listOf(outdated), guide.shown(com.google.android.material.R.id.snackbar_text).map { (it as TextView).text.toString() })
        guide.findViewById<View>(R.id.sortButtonAlphabet).performClick()
        Launcher.settle()
        // Choosing alphabetical sorting dismisses the note.
        assertEquals(emptyList<View>(), guide.shown(com.google.android.material.R.id.snackbar_text))
    }

    @Test
    fun j12ASpotWithoutDatesIsListedAndNotNew() {
        val guide = openGuide { download ->
            val city = download.intent.getParcelableExtra<City>("arg_city")!!
            val database = DatabaseManager(download)
            // Clears all three dates of one spot before the spots are written back.
            val spots = database.getSpots(city).onEach { if (it.title == "De Kas") { it.firstPublished = null; it.created = null; it.published = null } }
            // removeAllSpots followed by addAll replaces the stored spots with the edited list.
            database.removeAllSpots(city)
            database.addAll(spots)
        }
        assertEquals(abc, guide.listed())
        // Without dates the spot is still listed in its place, and its new label stays gone.
        assertEquals(View.GONE, guide.row("De Kas").findViewById<View>(R.id.newLabel).visibility)
    }

    @Test
    fun j13FavouritesToggleListWithUndoAndSurviveARestart() {
        val guide = openGuide()
        // Marking a spot as favourite on the list puts it on the favourites tab.
        guide.row("De Kas").findViewById<View>(R.id.listFavoriteButton).performClick()
        Launcher.settle()
        guide.tab(1)
        assertEquals(listOf("De Kas"), guide.listed())
        // Unmarking it on that tab removes the row at once, and the snackbar's undo brings it
        // back.
        guide.row("De Kas").findViewById<View>(R.id.listFavoriteButton).performClick()
        Launcher.settle()
        assertEquals(emptyList<String>(), guide.listed())
        guide.shown(com.google.android.material.R.id.snackbar_action).single().performClick()
        Launcher.settle()
        assertEquals(listOf("De Kas"), guide.listed())

        // A second guide built without saved state still lists the favourite, so favourites come
        // from storage rather than instance state.
        val again = Robolectric.buildActivity(MainCityActivity::class.java, guide.intent).setup().get()
        Launcher.settle()
        again.tab(1)
        assertEquals(listOf("De Kas"), again.listed())
    }

    @Test
    fun j14DetailsShowTheSpotSwipeInListOrderAndAct() {
        // This device has a dialer
        val packages = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager)
        // Registers an activity that handles ACTION_DIAL for tel: URIs, so a dial intent can
        // resolve.
        val dialer = ComponentName("com.example.dialer", "com.example.dialer.Dial")
        packages.addActivityIfNotPresent(dialer)
        packages.addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
        val guide = openGuide()
        // Tapping the row opens that spot's page in the details pager.
        guide.row("De Kas").performClick()
        Launcher.settle()
        val page = guide.page()
        // The page's field texts, read in this id order: title, address, opening hours, price,
        // article, author line and update line.
        assertEquals(listOf("De Kas", "Kamerlingh Onneslaan 3 Oost", "Mon-Sat 12:00-22:00", "Set menu \u20ac 55,00", "De Kas: Dinner in a greenhouse.", "By Anna de Vries", "Last updated: March 02, 2024"),
            listOf(R.id.titleView, R.id.infoLocationView, R.id.infoOpeningHoursView, R.id.infoPricingView, R.id.articleTextView, R.id.authorNameView, R.id.lastUpdateView)
                .map { page.findViewById<TextView>(it).text.toString() })

        val started = shadowOf(guide)
        // The phone button dials straight away, without a question.
        page.findViewById<View>(R.id.phoneButton).performClick()
        assertEquals("tel:+31 20 462 4562", started.nextStartedActivity.dataString)
        // The website button asks before leaving the app. clickYes answers, and only then is the
        // link started.
        page.findViewById<View>(R.id.websiteButton).performClick()
        Launcher.settle()
        clickYes()
        assertEquals("https://restaurantdekas.com", started.nextStartedActivity.dataString)
        page.findViewById<View>(R.id.shareButton).performClick()
        // The shared text carries the spot's web link.
        assertTrue(started.nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://www.cityguide.example/amsterdam/de-kas"))
        page.findViewById<View>(R.id.feedbackButton).performClick()
        assertEquals(Intent.ACTION_SENDTO, started.nextStartedActivity.action)
        // The maps button opens a popup with online and offline choices.
        page.findViewById<View>(R.id.mapsButton).performClick()
        Launcher.settle()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.menu_map_online, 0)
        Launcher.settle()
        clickYes()
        // The online choice also asks first, then starts a geo: intent with the spot's coordinates
        // to six decimals.
        assertTrue(started.nextStartedActivity.dataString!!.startsWith("geo:52.354500,4.943600"))
        page.findViewById<View>(R.id.favoriteButton).performClick()
        Launcher.settle()
        // The favourite button is a Checkable and now reads as checked.
        assertTrue((page.findViewById<View>(R.id.favoriteButton) as Checkable).isChecked)

        val pager = guide.findViewById<ViewPager>(R.id.details_pager)
        // Moving the pager one page forward shows the next spot in list order.
        pager.currentItem = pager.currentItem + 1
        Launcher.settle()
        assertEquals("De Negen Straatjes", guide.page().findViewById<TextView>(R.id.titleView).text.toString())
        // Offline map: the details sheet collapses over the in-app map
        guide.page().findViewById<View>(R.id.mapsButton).performClick()
        Launcher.settle()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.menu_map_offline, 0)
        Launcher.settle()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(guide.findViewById<View>(R.id.details_container)).state)
    }

    @Test
    fun j15AuthorPageComesFromTheDownloadedFilesAndAsksBeforeALink() {
        val guide = openGuide()
        // The stub server is stopped after the download, so the author page can only come from the
        // installed files.
        StubServer.stop()
        guide.row("Rijksmuseum").performClick()
        Launcher.settle()
        // Tapping the author block starts AuthorActivity, which the test builds from that intent.
        guide.page().findViewById<View>(R.id.authorContainer).performClick()
        Launcher.settle()
        val author = Robolectric.buildActivity(AuthorActivity::class.java, shadowOf(guide).nextStartedActivity).setup().get()
        Launcher.settle()
        assertEquals("Bram Jansen", author.supportActionBar!!.title)
        // The author's name becomes the action bar title, and the paragraph titles come from the
        // downloaded content.
        assertEquals(listOf("Who I am", "Where I write"), author.window.decorView.texts(R.id.paragraphTitle))
        val text = author.findViewById<View>(R.id.authorContent).let { content ->
            ArrayList<View>().also { content.findViewsWithText(it, "my notes", View.FIND_VIEWS_WITH_TEXT) }.single() as TextView
        }
        (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).single().onClick(text)
        Launcher.settle()
        // The tap alone starts nothing. Only the confirmation opens the link.
        assertEquals(null, shadowOf(author).nextStartedActivity)
        clickYes()
        assertEquals("https://www.cityguide.example/bram", shadowOf(author).nextStartedActivity.dataString)
    }

    @Test
    fun j16MapPinsOpenTheirSpotOverviewFitsTheSpotsAndThePositionShowsOnceAllowed() {
        val guide = openGuide()
        val banner = guide.findViewById<View>(R.id.map_location_permission)
        // Until the permission is granted, the map shows its location banner.
        assertEquals(View.VISIBLE, banner.visibility)
        val map = guide.findViewById<SKMapViewHolder>(R.id.skMapViewHolder).mapSurfaceView
        // One pin for each of the eight spots.
        assertEquals(8, map.annotations.size)
        // Picks the pin whose latitude is within 1e-4 of the target and taps it by its unique id,
        // which opens that spot's details.
        map.performAnnotationTap(map.annotations.single { abs(it.location.latitude - 52.3545) < 1e-4 }.uniqueID)
        Launcher.settle()
        assertEquals("De Kas", guide.page().findViewById<TextView>(R.id.titleView).text.toString())

        // The overview button fits the map so that each checked spot lies inside the visible
        // region, allowing 1e-4 for rounding.
        guide.findViewById<View>(R.id.map_overview_btn).performClick()
        Launcher.settle()
        val region = map.currentMapRegion
        for ((latitude, longitude) in listOf(52.3545 to 4.9436, 52.37 to 4.885, 52.358 to 4.8686)) {
            assertTrue(abs(latitude - region.center.latitude) <= region.latitudeSpan / 2 + 1e-4)
            assertTrue(abs(longitude - region.center.longitude) <= region.longitudeSpan / 2 + 1e-4)
        }

        shadowOf(guide.application).grantPermissions(ACCESS_FINE_LOCATION)
        // The result is delivered with PermissionHelper's request code, as if the system dialog
        // had answered.
        guide.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, arrayOf(ACCESS_FINE_LOCATION), intArrayOf(PERMISSION_GRANTED))
        guide.location(52.36, 4.8852)
        // After the fix, the map's current position follows it and the banner hides.
        assertEquals(52.36, map.currentPosition.latitude, 1e-9)
        assertEquals(View.GONE, banner.visibility)

        // A tap on the map closes the spot, the next hides the list and the toolbar; a restored guide keeps them hidden until a tap
        fun MainCityActivity.tapMap() { findViewById<SKMapViewHolder>(R.id.skMapViewHolder).mapTapListener.onSingleTap(SKScreenPoint(0f, 0f)); Launcher.settle() }
        // Pairs the list sheet's state with the app bar's visibility, the two things that map taps
        // change.
        fun MainCityActivity.listAndToolbar() = BottomSheetBehavior.from(findViewById<View>(R.id.list_container)).state to findViewById<View>(R.id.appBarLayout).visibility
        repeat(2) { guide.tapMap() }
        val restored = restoredGuide()
        // The original guide and the restored one must both show the hidden state.
        for (shown in listOf(guide, restored)) assertEquals(BottomSheetBehavior.STATE_HIDDEN to View.INVISIBLE, shown.listAndToolbar())
        restored.tapMap()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED to View.VISIBLE, restored.listAndToolbar())

        // J10: the guide's drawer leads back to all cities
        guide.findViewById<com.google.android.material.navigation.NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.menu_city_all_cities, 0)
        assertEquals(com.galmera.galmera.cities.CitiesActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
    }

    @Test
    fun j17MyLocationsAddedThroughPlaceSearchShowDistanceAndPinDeleteWithUndoAndOpen() {
        // Permission is granted before the guide opens, so the first fix is used at once.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION)
        val guide = openGuide()
        guide.location(52.36, 4.8852)
        guide.tab(2)
        // The add button starts place search for a result. The request intent is kept so the
        // answer can be passed back.
        guide.shown(R.id.addVenueButton).single().performClick()
        val request = shadowOf(guide).nextStartedActivity
        val search = Robolectric.buildActivity(VenueSearchActivity::class.java, request).setup().get()
        Launcher.settle()
        (search.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_my_locations_search).actionView as SearchView).setQuery("caf", false)
        Launcher.settle()
        // Only the places within Amsterdam's bounds
        val found = search.shown(R.id.venueTitleView)
        // Sorted because only the set of places found matters, not their order.
        assertEquals(listOf("Caf\u00e9 Brecht", "Caf\u00e9 de Jaren"), found.map { (it as TextView).text.toString() }.sorted())
        (found.first { (it as TextView).text == "Caf\u00e9 de Jaren" }.parent as View).findViewById<View>(R.id.venueAddView).performClick()
        // Robolectric does not return results between activities, so the search screen's result
        // code and intent are handed to the guide by hand.
        shadowOf(guide).receiveResult(request, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        Launcher.settle()
        assertEquals(listOf("Caf\u00e9 de Jaren"), guide.listed())
        // A distance shows because the guide already has a position.
        assertTrue((guide.row("Caf\u00e9 de Jaren").findViewById<TextView>(R.id.distanceView)).text.isNotBlank())
        // On this tab the map pins the saved places
        assertEquals(52.3679, guide.findViewById<SKMapViewHolder>(R.id.skMapViewHolder).mapSurfaceView.annotations.single().location.latitude, 1e-4)

        // Removing the place offers undo in a snackbar, which brings it back.
        guide.row("Caf\u00e9 de Jaren").findViewById<View>(R.id.removeLocationView).performClick()
        Launcher.settle()
        assertEquals(emptyList<String>(), guide.listed())
        guide.shown(com.google.android.material.R.id.snackbar_action).single().performClick()
        Launcher.settle()
        assertEquals(listOf("Caf\u00e9 de Jaren"), guide.listed())

        // Tapping the saved place expands its own details sheet, which shows its title.
        guide.row("Caf\u00e9 de Jaren").performClick()
        Launcher.settle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(guide.findViewById<View>(R.id.venue_details_container)).state)
        assertTrue("Caf\u00e9 de Jaren" in guide.findViewById<View>(R.id.venue_details_container).texts(R.id.titleView))
    }
}
