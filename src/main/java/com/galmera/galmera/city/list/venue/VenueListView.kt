/*
 * Display operations the venue list presenter drives: progress, empty state, the venue list,
 * category tint, venue search for a city and an undo offer that carries the removed item's index.
 */
package com.galmera.galmera.city.list.venue

import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.data.model.City

interface VenueListView {
    fun showProgressIndicator()
    fun hideProgressIndicator()
    fun showAddVenueButton()
    fun hideAddVenueButton()
    fun showMyLocations(myLocations: List<VenueListItem>)
    fun showMyLocationsEmptyView()
    fun hideEmptyView()
    fun clearSearchFocus()
    fun tint(category: SpotCategory)
    fun searchVenue(city: City)
    fun showUndoRemoveVenue(venue: VenueListItem, index: Int, category: SpotCategory)
}
