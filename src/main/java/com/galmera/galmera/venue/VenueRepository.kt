/*
 * Keeps a sorted in-memory list of the city's saved locations as list items, each with its
 * distance from the current device location, filtered by the search query. Every change to the
 * list is pushed to registered listeners. refresh reloads from the database on a background thread
 * and replaces the list on the main thread. add, addAll and delete change the list and the
 * database together. Setting query reloads, but setting location does not, so distances update
 * only on the next refresh.
 */
package com.galmera.galmera.venue

import android.location.Location
import android.os.AsyncTask
import com.galmera.galmera.city.CategoryController
import com.galmera.galmera.city.list.venue.VenueListItem
import com.galmera.galmera.data.DatabaseManager
import com.galmera.galmera.data.model.City
import com.galmera.galmera.data.model.MyLocation
import com.galmera.galmera.location.Distance
import com.galmera.galmera.util.di.ActivityScope
import com.galmera.galmera.util.settings.UserPreference
import javax.inject.Inject

@ActivityScope
class VenueRepository @Inject constructor(
  private val city: City,
  private val databaseManager: DatabaseManager,
  private val userPreference: UserPreference,
  private val categoryController: CategoryController
) {

  private val comparator = MyLocationComparator()
  private var listeners: List<Listener> = emptyList()
  private var locations: List<VenueListItem> = emptyList()
    /**
     * Every assignment, including += and -=, re-sorts with the comparator and notifies every
     * listener.
     */
    private set(value) {
      field = value.sortedWith(comparator)
      listeners.forEach { it.onMyLocationsChanged(locations) }
    }

  var location: Location? = null
  private var asyncTask: AsyncTask<Void, Void, List<VenueListItem>>? = null

  var query: String? = null
    set(value) {
      // Only a changed value triggers a reload, so setting the same query again does nothing.
      if (field != value) {
        field = value
        refresh()
      }
    }

  fun addListener(listener: Listener) {
    // A duplicate registration is ignored, and a new listener gets the current list at once.
    if (listeners.contains(listener).not()) {
      listeners += listener
      listener.onMyLocationsChanged(locations)
    }
  }

  fun removeListener(listener: Listener) {
    listeners -= listener
  }

  fun refresh() {
    // Cancelling the pending task keeps its stale result from overwriting the list, because a
    // cancelled AsyncTask skips onPostExecute.
    asyncTask?.cancel(true)
    asyncTask = object : AsyncTask<Void, Void, List<VenueListItem>>() {
      override fun onPostExecute(result: List<VenueListItem>) {
        asyncTask = null
        // The query is read when the result arrives, so the latest query is applied.
        locations = result.filterByQuery(query)
      }

      override fun doInBackground(vararg params: Void?): List<VenueListItem> {
        return databaseManager.getMyLocations(city)
          .mapTo(mutableListOf()) {
            // The location is read on the background thread, and a null location gives a null
            // distance.
            VenueListItem(it, getDistanceTo(it, location), categoryController.category)
          }
      }
    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
  }

  fun add(myLocation: MyLocation) {
    addAll(listOf(myLocation))
  }

  fun addAll(items: List<MyLocation>?) {
    if (items == null) return

    // Matching is by title and coordinates against all saved items, also those the query hides,
    // so an item already saved is neither shown twice nor saved again.
    val saved = databaseManager.getMyLocations(city)
    val toSave = items.filter { newItem ->
      saved.any { item -> newItem.isTheSameAs(item) }.not()
    }

    // New items hidden by the query are still saved but are not added to the shown list.
    locations += toSave.map { item ->
      VenueListItem(item, getDistanceTo(item, location), categoryController.category)
    }.filterByQuery(query)
    databaseManager.addMyLocations(toSave)
  }

  fun delete(venueListItem: VenueListItem) {
    // Items are matched by myLocation equality, and an item missing from the current list, such as
    // one the query hides, is not removed from the database.
    locations.firstOrNull { it.myLocation == venueListItem.myLocation }?.let { mine ->
      locations -= mine
      databaseManager.removeMyLocation(mine.myLocation)
    }
  }

  private fun getDistanceTo(myLocation: MyLocation, location: Location?): Distance? {
    return if (location != null) {
      Distance(
        meters = location.distanceTo(createLocation(myLocation)).toDouble(),
        unit = userPreference.getPreferredDistanceUnit()
      )
    } else {
      null
    }
  }

  private fun createLocation(myLocation: MyLocation) =
    Location("My Location " + myLocation.title).also {
      it.latitude = myLocation.latitude.toDouble()
      it.longitude = myLocation.longitude.toDouble()
    }

  interface Listener {
    fun onMyLocationsChanged(venues: List<VenueListItem>)
  }

}

/**
 * Two locations match only on an exact match of title, latitude and longitude.
 */
internal fun MyLocation.isTheSameAs(myLocation: MyLocation) =
  title == myLocation.title && latitude == myLocation.latitude && longitude == myLocation.longitude

internal fun List<VenueListItem>.filterByQuery(query: String?): List<VenueListItem> {
  // Queries shorter than three characters after trimming do not filter, so " ab " shows every
  // item. The untrimmed query is used for the case-insensitive title match.
  if (query != null && query.trim().length >= 3) {
    return filterTo(mutableListOf()) {
      it.myLocation.title.contains(query, true)
    }
  }
  return this
}
