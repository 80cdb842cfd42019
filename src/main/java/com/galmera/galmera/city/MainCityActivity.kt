/*
 * Runs the city screen: a map fragment, three bottom sheets (spot list, spot details, venue
 * details), a category spinner in the toolbar and a navigation drawer. onCreate first restores the
 * saved fields, then builds the Dagger component from them, injects, and seeds the repository and
 * category controller. Only then does it build the views and fragments and start the presenters.
 * The presenters drive the screen back through the OverviewView and MenuView methods, which move
 * bottom-sheet states and pass selections to the map fragment. onSaveInstanceState refreshes the
 * @JvmField fields before they are written out. An update check runs on a fresh start, or after
 * recreation when the last finished check is over a day old, and can offer to download the city
 * again.
 */
package com.galmera.galmera.city

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.evernote.android.state.StateSaver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView
import com.galmera.galmera.R
import com.galmera.galmera.city.details.DetailsPagerFragment
import com.galmera.galmera.city.list.CategorySpinnerAdapter
import com.galmera.galmera.city.list.OverviewPresenter
import com.galmera.galmera.city.list.OverviewState
import com.galmera.galmera.city.list.OverviewView
import com.galmera.galmera.city.list.TabFragment
import com.galmera.galmera.city.map.MapFragment
import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.data.model.City
import com.galmera.galmera.data.model.MyLocation
import com.galmera.galmera.data.model.Spot
import com.galmera.galmera.download.CheckForUpdateLoader
import com.galmera.galmera.download.DownloadActivity
import com.galmera.galmera.location.LocationManager
import com.galmera.galmera.util.DialogUtils
import com.galmera.galmera.util.analytics.AnalyticsTracker
import com.galmera.galmera.util.di.ActivityModule
import com.galmera.galmera.util.di.Dagger
import com.galmera.galmera.util.setCustomFont
import com.galmera.galmera.venue.VenuePagerFragment
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.main_city_activity.*
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MainCityActivity : AppCompatActivity(), CategoryListener,
    FragmentManager.OnBackStackChangedListener, MenuView, OverviewView {

  companion object {
    private const val EXTRA_CITY = "extra_city"
    /**
     * The minimum age of lastUpdateCheck before a recreated activity checks for updates again:
     * 86,400,000 ms.
     */
    private val DURATION_ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
    private const val LOADER_ID_CHECK_FOR_UPDATES = 701

    fun start(context: Context, city: City) {
      context.startActivity(Intent(context, MainCityActivity::class.java)
          .apply { putExtra(EXTRA_CITY, city) })
    }
  }

  /**
   * The gravity used for every open, close and lock call on the drawer.
   */
  private val DRAWER_MENU = Gravity.LEFT

  /**
   * Set in onDestroy and read by isActivityDestroyed only below API 17, where Activity.isDestroyed
   * does not exist.
   */
  private var isActivityDestroyedCompat: Boolean = false

  @Inject
  lateinit var locationManager: LocationManager
  @Inject
  lateinit var categoryController: CategoryController
  @Inject
  lateinit var analyticsTracker: AnalyticsTracker
  @Inject
  lateinit var spotLocationRepository: SpotLocationRepository
  @Inject
  lateinit var menuPresenter: MenuPresenter
  @Inject
  lateinit var presenter: OverviewPresenter

  lateinit var component: MainCityActivityComponent
  private lateinit var listBehavior : BottomSheetBehavior<FrameLayout>
  private lateinit var detailBehavior : BottomSheetBehavior<FrameLayout>
  private lateinit var myLocationSheetBehavior : BottomSheetBehavior<FrameLayout>

  private lateinit var categorySpinner : Spinner
  private lateinit var mapFragment: MapFragment
  private lateinit var tabFragment : TabFragment
  private lateinit var detailFragment : DetailsPagerFragment
  private lateinit var venuePagerFragment : VenuePagerFragment

  //saved state
  @JvmField var category: SpotCategory = SpotCategory.All
  /**
   * The time in epoch millis when the last update check finished. It stays 0 until one finishes,
   * so a recreated activity that never finished a check always checks again.
   */
  @JvmField var lastUpdateCheck: Long = 0
  /**
   * These fields are read and written directly by MainCityActivity$$StateSaver. overviewState is
   * also passed into the Dagger component in onCreate, so it has to be restored before the
   * component is built.
   */
  @JvmField var overviewState: OverviewState = OverviewState()
  /**
   * These defaults apply when there is no saved state: all spots, sorted ABC.
   */
  @JvmField var spotManagerState: SpotManagerState = SpotManagerState(Filter.ALL_SPOTS, Sorting.ABC)

  /**
   * Lazy because the activity's intent is not yet available while the object is being constructed.
   */
  private val city by lazy {
    intent.getParcelableExtra<City>(EXTRA_CITY)
  }

  /**
   * This is the city-level component for the City extra; the activity component built in onCreate
   * comes from it.
   */
  private val cityComponent: CityComponent by components {
    Dagger.component.cityComponent().city(intent.getParcelableExtra<City>(EXTRA_CITY)).build()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    window.decorView.setBackgroundResource(R.color.black)

    // The saved fields are filled before anything reads them. Without a saved state, the defaults
    // above stay.
    StateSaver.restoreInstanceState(this, savedInstanceState)

    // make sure all the dependencies are in place before restoring saved spotLocationRepositiory
    component = cityComponent.mainCityActivity()
        .activityModule(ActivityModule(this))
        .menuView(this)
        .overviewState(overviewState)
        .overviewView(this)
        .build()
    // Fills the @Inject fields, which the next two lines and the setup methods use, so this call
    // must come first.
    component.inject(this)

    // Puts back the saved filter and sorting, or ALL_SPOTS and ABC on a fresh start.
    spotLocationRepository.restore(spotManagerState)

    // Pushes the restored category into the controller before setupToolbar reads
    // categoryController.category for the spinner position and the tint.
    categoryController.onCategorySelected(category)

    // super.onCreate, where the framework recreates saved fragments, runs only after injection, so
    // those fragments find the component already built.
    super.onCreate(savedInstanceState)

    setContentView(R.layout.main_city_activity)

    setupToolbar()
    setupDrawer()

    // Each setup method reuses the fragment found by its tag, which after recreation is the one
    // the framework restored. A new fragment is added only when none is found, so fragments are
    // never doubled.
    setupMapFragment(supportFragmentManager)
    setupListFragment(supportFragmentManager)
    setupDetailFragment(supportFragmentManager)
    setupMyLocationFragment(supportFragmentManager)

    supportFragmentManager.addOnBackStackChangedListener(this)

    // Some examples: a fresh start always checks; a recreation with lastUpdateCheck 0 checks; a
    // recreation two hours after a finished check skips it.
    if (savedInstanceState == null || lastUpdateCheck < System.currentTimeMillis() - DURATION_ONE_DAY_MILLIS) {
      // initLoader reuses a loader with this id if one already exists, and forceLoad starts
      // loading at once.
      LoaderManager.getInstance(this).initLoader(LOADER_ID_CHECK_FOR_UPDATES, CheckForUpdateLoader.getArguments(city),
          CheckForUpdateLoaderCallbacks())
          .forceLoad()
    }

    fixFitSystemWindowsBehavior()

    // The presenters start last, once the views, fragments and sheet behaviors they act on through
    // this activity exist.
    presenter.onCreate()
    menuPresenter.onCreate()
  }

  /**
   * Fills the drawer header with the city's name and image, reports drawer opens, and hands menu
   * taps to menuPresenter after closing the drawer.
   */
  private fun setupDrawer() {
    navigationView.setCustomFont()
    val view = navigationView.getHeaderView(0)
    val title = view.findViewById(R.id.menu_header_title) as TextView
    val backdrop = view.findViewById(R.id.menu_header_backdrop) as ImageView

    title.text = city.name

    // Picasso loads the image asynchronously and shows the placeholder if loading fails.
    Picasso.get()
        .load(city.image)
        .error(R.drawable.cities_item_placeholder)
        .into(backdrop)

    drawer_layout.addDrawerListener(TrackingDrawerListener())

    navigationView.setNavigationItemSelectedListener(object : NavigationView.OnNavigationItemSelectedListener {
      override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        drawer_layout.closeDrawers()
        return menuPresenter.onDrawerItemSelected(menuItem.itemId)
      }
    })
  }

  /**
   * Spinner positions are SpotCategory ordinals. The adapter gets values() in order,
   * onItemSelected maps the position back through values(), and setSelection uses ordinal, so
   * reordering the enum reorders the list consistently.
   */
  private fun setupCategorySpinner() {
    val categorySpinner= LayoutInflater.from(this)
        .inflate(
            R.layout.main_category_dropdown, toolbar, false
        ) as Spinner
    categorySpinner.adapter = CategorySpinnerAdapter(this, SpotCategory.values().asList())
    categorySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onNothingSelected(parent: AdapterView<*>?) {
      }

      override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        presenter.onCategorySelected(SpotCategory.values()[position])
      }
    }
    categorySpinner.setSelection(categoryController.category.ordinal)
    this.categorySpinner = categorySpinner
    // Registering makes onCategoryChanged run on later category changes; onDestroy unregisters.
    categoryController.register(this)
  }

  /**
   * Keeps the saved field current, so it matches the controller even between saves, and keeps the
   * toolbar color and spinner position in step.
   */
  override fun onCategoryChanged(category: SpotCategory) {
    this.category = category
    tintToolbar(category)
    categorySpinner.setSelection(category.ordinal)
  }

  private fun setupToolbar() {
    // Must run before the apply block below, which installs categorySpinner as the action bar's
    // custom view in place of the title.
    setupCategorySpinner()

    tintToolbar(categoryController.category)

    setSupportActionBar(toolbar)
    supportActionBar?.apply {
      customView = categorySpinner
      setDisplayShowCustomEnabled(true)
      setDisplayShowTitleEnabled(false)
    }
  }

  private fun tintToolbar(category: SpotCategory) {
    // category.color is used as a resource id for the background.
    toolbar.setBackgroundResource(category.color)
  }

  /**
   * Passes the window insets received by the CoordinatorLayout on to the app bar
   * and the details bottom sheet.
   */
  private fun fixFitSystemWindowsBehavior() {
    // The lambda returns what the second dispatch returns, so the insets as handled by
    // details_container become the coordinator's result.
    ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout) { _, insets ->
      ViewCompat.dispatchApplyWindowInsets(appBarLayout, insets)
      // Then dispatch the insets to the bottom sheet
      ViewCompat.dispatchApplyWindowInsets(details_container, insets)
    }
  }


  private fun setupListFragment(fm: FragmentManager) {
    val fragment = (fm.findFragmentByTag(TabFragment.TAG) as? TabFragment)
        ?: TabFragment.newInstance()
            .also {
              fm.beginTransaction()
                  .add(R.id.list_container, it, TabFragment.TAG)
                  .commit()
            }
    tabFragment = fragment

    // State changes of the list sheet go to presenter.onListStateChanged; its slide events are
    // ignored.
    listBehavior = BottomSheetBehavior.from(list_container).apply {
      addBottomSheetCallback(listSheetCallback)
    }
  }

  private fun setupDetailFragment(fm: FragmentManager) {
    val fragment = (fm.findFragmentByTag(DetailsPagerFragment.TAG) as? DetailsPagerFragment)
        ?: DetailsPagerFragment.newInstance()
            .also {
              fm.beginTransaction()
                  .add(R.id.details_container, it, DetailsPagerFragment.TAG)
                  .commit()
            }

    detailFragment = fragment

    detailBehavior = BottomSheetBehavior.from(details_container).apply {
      addBottomSheetCallback(detailSheetCallback)
    }
  }


  private fun setupMyLocationFragment(fm: FragmentManager) {
    val fragment = (fm.findFragmentByTag(VenuePagerFragment.TAG) as? VenuePagerFragment)
        ?: VenuePagerFragment.newInstance()
            .also {
              fm.beginTransaction()
                  .add(R.id.venue_details_container, it, VenuePagerFragment.TAG)
                  .commit()
            }
    venuePagerFragment = fragment
    myLocationSheetBehavior = BottomSheetBehavior.from(venue_details_container).apply {
      // The venue sheet starts hidden, showVenueDetail expands it, and its state changes go to the
      // presenter.
      state = BottomSheetBehavior.STATE_HIDDEN
      addBottomSheetCallback(myLocationSheetCallback)
    }
  }


  private fun setupMapFragment(fm: FragmentManager) {
    val fragment = (fm.findFragmentByTag(MapFragment.FRAGMENT_TAG) as? MapFragment)
        ?: MapFragment.newInstance()
            .also {
              fm.beginTransaction()
                  .add(R.id.map_fragment_holder, it, MapFragment.FRAGMENT_TAG)
                  .commit()
            }
    mapFragment = fragment
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    // The toggle is made after onCreate, when the toolbar and drawer exist. syncState matches the
    // icon to the drawer's restored open state.
    val toggle = ActionBarDrawerToggle(this,
        drawer_layout, toolbar, R.string.menu_city_open, R.string.menu_city_close
    )
    drawer_layout.addDrawerListener(toggle)
    toggle.syncState()
  }

  override fun onStart() {
    super.onStart()
    trackOverviewPageView()
  }

  private fun trackOverviewPageView() {
    // A page view counts only at the root, with no fragment on the back stack. This runs on every
    // start and every back stack change.
    if (supportFragmentManager.backStackEntryCount == 0) {
      analyticsTracker.trackPageView(AnalyticsTracker.CITY_OVERVIEW, city)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Every result goes to both handlers, which get only the codes and not the data.
    menuPresenter.onActivityResult(requestCode, resultCode)
    locationManager.onActivityResult(requestCode, resultCode)
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Copies the live category and repository state into the fields before StateSaver writes them.
    // overviewState is not reassigned, so the instance given to the component in onCreate is what
    // gets saved.
    category = categoryController.category
    spotManagerState = spotLocationRepository.getState()

    StateSaver.saveInstanceState(this, outState)
    super.onSaveInstanceState(outState)
  }

  override fun onDestroy() {
    // Pairs with register in setupCategorySpinner.
    categoryController.unregister(this)
    isActivityDestroyedCompat = true
    supportFragmentManager.removeOnBackStackChangedListener(this)
    super.onDestroy()
  }

  override fun onBackPressed() {
    // Back first closes an open drawer. Otherwise the presenter may take it, and only when the
    // presenter returns false does the activity handle back itself.
    if (drawer_layout.isDrawerOpen(DRAWER_MENU)) {
      drawer_layout.closeDrawer(DRAWER_MENU)
    } else if (!presenter.onBackPressed()) {
      super.onBackPressed()
    }
  }

  private fun showUpdateDialog() {
    val title = getString(R.string.update_available_dialog_title)
    val message = getString(R.string.update_available_dialog_message)
    val positive = getString(R.string.dialog_yes)
    val negative = getString(R.string.dialog_no)
    // Yes starts the city download and leaves this screen; No only closes the dialog.
    val dialogFragment = DialogUtils.createCustomDialog(this, title, message, true, positive, negative,
        object : DialogUtils.DualOptionCallback {
          override fun onCancelClicked() {
          }

          override fun onOkayClicked() {
            downloadCity()
          }
        })
    dialogFragment.show()
  }

  private fun downloadCity() {
    DownloadActivity.start(this, city, true)
    // finish removes this screen, so back from the download screen does not return to it.
    finish()
  }

  /**
   * The version check guards isDestroyed, which exists only from API 17.
   */
  @TargetApi(17)
  private fun isActivityDestroyed(): Boolean {
    return if (Build.VERSION.SDK_INT < 17) {
      this.isActivityDestroyedCompat
    } else {
      this.isDestroyed
    }
  }

  override fun refreshToolbarOptions() {
    invalidateOptionsMenu()
  }

  /**
   * The map fragment alone draws the selection of spots and venues; these methods only forward to
   * it.
   */
  override fun selectSpot(spot: Spot) {
    mapFragment.onSpotSelected(spot)
  }

  override fun deselectSpot(spot: Spot) {
    mapFragment.onSpotDeselected(spot)
  }

  override fun showDetailCollapsed(spot: Spot) {
    // Both show methods load the spot into the fragment first and then move the sheet; hideDetail
    // hides the sheet first and then tells the fragment.
    detailFragment.showSpot(spot)
    detailBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
  }

  override fun showDetailExpanded(spot: Spot) {
    detailFragment.showSpot(spot)
    detailBehavior.state = BottomSheetBehavior.STATE_EXPANDED
  }

  override fun hideDetail() {
    detailBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    detailFragment.onHide()
  }

  override fun showListCollapsed() {
    // The list sheet can be hidden only through hideList. The show methods turn hideable off so a
    // drag cannot hide it, and hideList turns hideable on first because a non-hideable sheet
    // cannot reach STATE_HIDDEN.
    listBehavior.isHideable = false
    listBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
  }

  override fun showListExpanded() {
    listBehavior.isHideable = false
    listBehavior.state = BottomSheetBehavior.STATE_EXPANDED
  }

  override fun hideList() {
    listBehavior.isHideable = true
    listBehavior.state = BottomSheetBehavior.STATE_HIDDEN
  }

  override fun showToolbar() {
    appBarLayout?.visibility = View.VISIBLE
  }

  override fun hideToolbar() {
    // INVISIBLE rather than GONE, so the app bar keeps its space in the layout.
    appBarLayout?.visibility = View.INVISIBLE
  }

  override fun showVenueDetail(venue: MyLocation) {
    venuePagerFragment.showLocation(venue)
    myLocationSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
  }

  override fun hideVenueDetail() {
    venuePagerFragment.clearLocation()
    myLocationSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
  }

  override fun selectVenue(venue: MyLocation) {
    mapFragment.onVenueSelected(venue)
  }

  override fun deselectVenue(venue: MyLocation) {
    mapFragment.onVenueDeselected(venue)
  }

  override fun onBackStackChanged() {
    trackOverviewPageView()
    // The drawer is locked closed whenever a fragment is on the back stack and unlocked at the
    // root.
    drawer_layout.setDrawerLockMode(if (supportFragmentManager.backStackEntryCount == 0)
      DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED, DRAWER_MENU)
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    locationManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  /**
   * The callback objects are created as fields while the activity is constructed, before onCreate,
   * so the setup methods can register them even though the fields are declared later.
   */
  private val detailSheetCallback = DetailSheetCallback()
  private inner class DetailSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
      presenter.onDetailStateChanged(newState)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
      // Only the detail sheet reports its slide offset, which runs from -1 (hidden) through 0
      // (collapsed) to 1 (expanded).
      presenter.onDetailSheetSlide(slideOffset)
    }
  }

  private val listSheetCallback = ListSheetCallback()
  private inner class ListSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
      presenter.onListStateChanged(newState)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
  }


  private val myLocationSheetCallback = MySpotDetailSheetCallback()
  private inner class MySpotDetailSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
      presenter.onVenueDetailSheetStateChanged(newState)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
  }

  private inner class TrackingDrawerListener : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
      // Reports the category that is current when the drawer finishes opening.
      analyticsTracker.trackMenuOpen(categoryController.category)
    }
  }

  /**
   * The loader's result decides whether the update dialog is offered.
   */
  private inner class CheckForUpdateLoaderCallbacks : LoaderManager.LoaderCallbacks<Boolean> {

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Boolean> =
        CheckForUpdateLoader(this@MainCityActivity, requireNotNull(args))

    override fun onLoadFinished(loader: Loader<Boolean>, data: Boolean) {
      // The time is recorded even when the result is false, so a recreation within a day skips the
      // next check.
      lastUpdateCheck = System.currentTimeMillis()
      // The load can finish after the activity is finishing or destroyed, and a dialog must not be
      // shown then.
      if (data && !isActivityDestroyed() && !isFinishing) {
        showUpdateDialog()
      }
    }

    override fun onLoaderReset(loader: Loader<Boolean>) = Unit
  }

  override fun showLoginSuccess() {
    Toast.makeText(this, R.string.login_success, Toast.LENGTH_SHORT).show()
  }

  override fun showLogoutSuccess() {
    Toast.makeText(this, R.string.logout_success, Toast.LENGTH_SHORT).show()
  }


  override fun showLoginButton() {
    // After either call, exactly one of the login and logout items is visible.
    navigationView.menu.findItem(R.id.menu_city_login).isVisible = true
    navigationView.menu.findItem(R.id.menu_city_logout).isVisible = false
  }

  override fun showLogoutButton() {
    navigationView.menu.findItem(R.id.menu_city_login).isVisible = false
    navigationView.menu.findItem(R.id.menu_city_logout).isVisible = true
  }
}
