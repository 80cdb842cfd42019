/*
 * Display operations for the city overview: showing, hiding, selecting and deselecting spots and
 * venues, collapsing or expanding the list, and toggling the toolbar and refreshing its options.
 */
package com.galmera.galmera.city.list

import com.galmera.galmera.data.model.MyLocation
import com.galmera.galmera.data.model.Spot

interface OverviewView {

    fun showDetailCollapsed(spot: Spot)

    fun showDetailExpanded(spot: Spot)

    fun refreshToolbarOptions()

    fun selectSpot(spot: Spot)

    fun hideDetail()

    fun deselectSpot(spot: Spot)

    fun hideList()

    fun showListCollapsed()

    fun showListExpanded()

    fun hideToolbar()

    fun showToolbar()

    fun showVenueDetail(venue: MyLocation)

    fun selectVenue(venue: MyLocation)

    fun hideVenueDetail()

    fun deselectVenue(venue: MyLocation)

}
