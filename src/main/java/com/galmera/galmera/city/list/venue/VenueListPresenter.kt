/*
 * Presents the user's own venues for a city. Location, permission and category changes each end in
 * a refresh of the venue repository, whose results come back through onMyLocationsChanged and go
 * to the view. Listeners are registered in onViewCreated and removed in onDestroyView. A delete
 * first offers undo and then deletes from the repository; undo reinserts the venue locally and
 * adds it back to the repository.
 */
package com.galmera.galmera.city.list.venue

import android.location.Location
import com.google.android.gms.location.LocationListener
import com.galmera.galmera.city.CategoryController
import com.galmera.galmera.city.CategoryListener
import com.galmera.galmera.city.navigation.NavigationController
import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.data.SpotLocation
import com.galmera.galmera.data.model.City
import com.galmera.galmera.data.model.MyLocation
import com.galmera.galmera.location.LocationManager
import com.galmera.galmera.location.PermissionHelper
import com.galmera.galmera.util.di.FragmentScope
import com.galmera.galmera.venue.VenueRepository
import javax.inject.Inject

@FragmentScope
class VenueListPresenter @Inject constructor(
    private val city: City,
    private val categoryController: CategoryController,
    private val locationManager: LocationManager,
    private val venueRepository: VenueRepository,
    private val navigationController: NavigationController,
    private val permissionHelper: PermissionHelper,
    private val view: VenueListView
) : LocationListener, PermissionHelper.PermissionListener, VenueRepository.Listener, MyVenueClickListener, CategoryListener {

    /**
     * Last list received from the repository, or rebuilt by undo; used to find a deleted venue's
     * position.
     */
    private var myLocations = emptyList<VenueListItem>()

    fun onViewCreated() {
        locationManager.register(this)
        permissionHelper.register(this)
        venueRepository.addListener(this)
        categoryController.register(this)

        view.tint(categoryController.category)

        view.showProgressIndicator()
        refresh()
    }

    /**
     * Mirrors onViewCreated in reverse order, removing each of the four registrations it made.
     */
    fun onDestroyView() {
        categoryController.unregister(this)
        venueRepository.removeListener(this)
        permissionHelper.unregister(this)
        locationManager.unregister(this)
    }

    override fun onCategoryChanged(category: SpotCategory) {
        view.tint(category)
        refresh()
    }

    private fun refresh() {
        // A null location leaves the repository's previous location in place; the refresh runs
        // either way.
        val location = locationManager.location
        if (location != null) {
            venueRepository.location = location
        }
        venueRepository.refresh()
    }

    /**
     * The first result also clears the progress indicator shown in onViewCreated, through
     * showMyLocations.
     */
    override fun onMyLocationsChanged(venues: List<VenueListItem>) {
        myLocations = venues
        view.showAddVenueButton()
        showMyLocations(myLocations)
    }

    private fun showMyLocations(data: List<VenueListItem>) {
        view.hideProgressIndicator()
        view.showMyLocations(data)
        if (data.isEmpty()) showEmptyView() else view.hideEmptyView()
    }

    /**
     * Shows the empty view at once; the refresh result later hides it again if venues exist.
     */
    override fun onPermissionsChanged() {
        showEmptyView()
        refresh()
    }

    override fun onLocationChanged(location: Location?) {
        refresh()
    }

    private fun showEmptyView() {
        view.showMyLocationsEmptyView()
    }

    fun onListScrolled(dy: Int) {
        // Only positive dy clears focus; zero or negative scroll values are ignored.
        if (dy > 0) view.clearSearchFocus()
    }

    fun onItemClicked(item: Any) {
        // Items of any other type are ignored.
        if (item is SpotLocation) {
            navigationController.onSpotClicked(item.spot)
        } else if (item is VenueListItem) {
            navigationController.onVenueClicked(item.myLocation)
        }
    }

    fun onAddVenueClicked() {
        view.searchVenue(city)
    }

    fun onMyLocationsAdded(myLocations: List<MyLocation>) {
        venueRepository.addAll(myLocations)
    }

    override fun onMyVenueDeleteClicked(venue: VenueListItem) {
        // The index is taken before the delete so undo can restore the position, e.g. deleting B
        // from [A, B, C] gives 1.
        val index = myLocations.indexOf(venue)
        view.showUndoRemoveVenue(venue, index, categoryController.category)
        venueRepository.delete(venue)
    }

    fun onUndoRemoveVenueClicked(venue: VenueListItem, index: Int) {
        // Rebuilds the local list and the view right away; index 1 with [A, C] yields [A, B, C].
        val items = myLocations.toMutableList()
        items.add(index, venue)
        myLocations = items

        view.showMyLocations(myLocations)
        venueRepository.add(venue.myLocation)
    }

    fun onRefreshContentRequested() {
        this.refresh()
    }
}
