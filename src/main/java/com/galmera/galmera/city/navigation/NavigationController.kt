package com.galmera.galmera.city.navigation

import com.galmera.galmera.data.model.MyLocation
import com.galmera.galmera.data.model.Spot

interface NavigationController {
    fun onSpotClicked(spot: Spot)
    /**
     * Shows the map for this spot, beside the no-argument overload below.
     */
    fun onShowMapClicked(spot: Spot)
    fun onShowMapClicked()
    fun onShowListButtonClicked()
    fun onSpotOpened(spot: Spot)
    fun onVenueClicked(myLocation: MyLocation)
    fun onVenueOpened(venue: MyLocation)
    fun onMapSurfaceClicked()

    /**
     * @return true if consumed
     */
    fun onRequestSearchCollapse(): Boolean

    fun onSearchExpanded()
    fun onDetailUpClick()
    fun onDetailHeaderClick()
    /**
     * A query, not an event callback: it returns whether the list is visible.
     */
    fun isListVisible(): Boolean
    fun onMapTabReselected()
}
