/*
 * Lets the user search venues by text and collect the ones they pick as MyLocation entries that
 * are handed back to the calling screen. newIntent passes in a City. onCreate injects dependencies
 * through a subcomponent that binds that city and the activity as the click listener. The search
 * field opens as soon as the menu is prepared. Query changes of three or more characters, or a
 * submit, call performSearch, which enqueues a request and stores it so a newer query or onDestroy
 * can cancel it. Responses are drawn by showVenues, and each add click grows addedItems, whose
 * setter keeps the activity result current until the caller reads it with readResult.
 */
package com.galmera.galmera.city.venuesearch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galmera.galmera.R
import com.galmera.galmera.data.model.City
import com.galmera.galmera.data.model.MyLocation
import com.galmera.galmera.util.di.Dagger
import com.galmera.galmera.util.recyclerview.DelegateAdapter
import javax.inject.Inject
import kotlinx.android.synthetic.main.my_location_activity.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VenueSearchActivity : AppCompatActivity(), MenuItem.OnActionExpandListener, SearchView.OnQueryTextListener, VenueClickListener, View.OnFocusChangeListener {
  companion object {
    const val REQUEST_CODE = 24692
    private const val RESULT_INTENT_EXTRA_LOCATION = "extra_location"
    private const val EXTRA_CITY = "extra_city"

    /**
     * The City goes in as a Parcelable extra, and onCreate reads it back before injection, which
     * needs it.
     */
    fun newIntent(context: Context, city: City): Intent {
      val intent = Intent(context, VenueSearchActivity::class.java)
      intent.putExtra(EXTRA_CITY, city)
      return intent
    }

    /**
     * Returns null when the intent is null or has no extra, as in the RESULT_CANCELED case set
     * when nothing was added.
     */
    fun readResult(intent: Intent?): List<MyLocation>? {
      return intent?.getParcelableArrayListExtra<MyLocation>(RESULT_INTENT_EXTRA_LOCATION)
    }
  }

  @Inject
  lateinit var delegateAdapter: DelegateAdapter
  @Inject
  lateinit var fourSquareApi: FourSquareApi

  private var venues: List<Venue> = listOf()
  /**
   * Every assignment, including the += in onVenueAddClicked, rewrites the activity result, so the
   * caller sees the current list however the screen is closed.
   */
  private var addedItems: List<MyLocation> = listOf()
    set(value) {
      field = value
      setActivityResult(value)
    }
  /**
   * Holds the latest in-flight request so that it can be cancelled; the callbacks reset it to null
   * when a request ends.
   */
  private var searchCall: Call<FSResult>? = null
  private lateinit var searchView: SearchView
  private lateinit var city: City

  override fun onCreate(savedInstanceState: Bundle?) {
    // Portrait lock is skipped on API 26
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    // Read before building the subcomponent, because the city is bound into it as an instance.
    city = intent.getParcelableExtra(EXTRA_CITY)
    // Injection runs before super.onCreate, so delegateAdapter and fourSquareApi are set before
    // the layout and list are wired below.
    Dagger.component
        .venueSearchActivity()
        .city(city)
        .venueClickListener(this)
        .build()
        .inject(this)

    super.onCreate(savedInstanceState)
    setContentView(R.layout.my_location_activity)

    setSupportActionBar(toolbar)
    supportActionBar?.apply {
      setDisplayShowTitleEnabled(false)
      setDisplayShowHomeEnabled(true)
      setDisplayHomeAsUpEnabled(true)
    }
    toolbar.setNavigationOnClickListener {
      finish()
    }

    venuesRecyclerView.layoutManager = LinearLayoutManager(this)
    venuesRecyclerView.adapter = delegateAdapter
    // Scrolling down (positive dy) clears search focus, and onFocusChange then hides the soft
    // keyboard.
    venuesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
          hideKeyboard()
        }
      }
    })
  }

  override fun onDestroy() {
    // Cancelling keeps a late callback away from the finished activity; onFailure sees isCanceled
    // and returns.
    searchCall?.cancel()
    searchCall = null
    super.onDestroy()
  }

  /**
   * With an empty list the result is RESULT_CANCELED, so readResult gives null to a caller when
   * nothing was added.
   */
  private fun setActivityResult(value: List<MyLocation>) {
    if (value.isEmpty()) {
      setResult(Activity.RESULT_CANCELED)
    } else {
      setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(RESULT_INTENT_EXTRA_LOCATION, ArrayList(value)))
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    super.onCreateOptionsMenu(menu)
    menuInflater.inflate(R.menu.menu_my_locations, menu)
    val searchMenuItem = menu.findItem(R.id.menu_my_locations_search)
    searchMenuItem.setOnActionExpandListener(this)
    // searchView is lateinit and only assigned here, so hideKeyboard and onFocusChange depend on
    // the menu having been created first.
    searchView = searchMenuItem.actionView as SearchView
    searchView.apply {
      maxWidth = Integer.MAX_VALUE
      queryHint = getString(R.string.venues_search_hint)
      setOnQueryTextListener(this@VenueSearchActivity)
      setOnQueryTextFocusChangeListener(this@VenueSearchActivity)
    }
    return true
  }

  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    super.onPrepareOptionsMenu(menu)
    val searchMenuItem = menu.findItem(R.id.menu_my_locations_search)
    // Expanding the item whenever the menu is prepared makes the screen start with the search
    // field open.
    searchMenuItem.expandActionView()
    return true
  }

  override fun onMenuItemActionExpand(item: MenuItem): Boolean {
    return true
  }

  override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
    // Collapsing the search field closes the whole screen; returning false leaves the item
    // expanded while the activity finishes.
    finish()
    return false
  }

  /**
   * Clearing focus is enough, because onFocusChange hides the keyboard when the search view loses
   * focus.
   */
  private fun hideKeyboard() {
    searchView.clearFocus()
  }

  override fun onFocusChange(v: View, hasFocus: Boolean) {
    if (v == searchView && !hasFocus) {
      (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(v.windowToken, 0)
    }
  }

  override fun onQueryTextSubmit(query: String): Boolean {
    // A submit searches whatever was typed, even if it is shorter than three characters.
    performSearch(query)
    hideKeyboard()
    return true
  }

  override fun onQueryTextChange(newText: String): Boolean {
    // The previous request is cancelled first, so its results can't overwrite newer ones. For
    // example, typing "caf" then "cafe" cancels the "caf" call and starts a new one, and deleting
    // back to "ca" cancels it and clears the list.
    searchCall?.cancel()
    when (newText.length >= 3) {
      true -> performSearch(newText)
      false -> showVenues(listOf())

    }
    return true
  }

  private fun performSearch(query: String) {
    val searchCall = fourSquareApi.search(query)
    searchCall.enqueue(object : Callback<FSResult> {
      override fun onResponse(call: Call<FSResult>, response: Response<FSResult>) {
        this@VenueSearchActivity.searchCall = null
        val body = response.body()

        // A response with no body, such as one with an error status, goes to showError instead of
        // the list.
        if (body != null) {
          showVenues(body.response.venues)
        } else {
          showError()
        }
      }

      override fun onFailure(call: Call<FSResult>, t: Throwable) {
        // A cancelled request was replaced by a newer one, which stays stored to be cancelled.
        if (call.isCanceled) return
        this@VenueSearchActivity.searchCall = null
        showError()
      }
    })
    // The call is stored after enqueue so that onQueryTextChange and onDestroy can cancel it.
    this@VenueSearchActivity.searchCall = searchCall
  }

  /**
   * The raw list is kept so onVenueAddClicked can redraw it; each venue is paired with whether any
   * added MyLocation has the same id, found by a linear scan.
   */
  private fun showVenues(venues: List<Venue>) {
    this@VenueSearchActivity.venues = venues
    val toShow = venues.map {
      UserVenue(it, addedItems.find { item ->
        item.id == it.id
      } != null)
    }
    delegateAdapter.setData(toShow)
  }

  /**
   * A click on a venue that is already added does nothing; otherwise a MyLocation is built from
   * the venue's coordinates and this screen's city id, appended, and the list is redrawn so the
   * row's icon changes.
   */
  override fun onVenueAddClicked(venue: Venue) {
    val added = addedItems.find { item: MyLocation ->
      item.id == venue.id
    } != null
    if (!added) {
      val item = MyLocation(venue.id, venue.name, venue.location.lat, venue.location.lng, city.id)
      addedItems += item
      showVenues(venues)
    }
  }

  private fun showError() {

  }
}
