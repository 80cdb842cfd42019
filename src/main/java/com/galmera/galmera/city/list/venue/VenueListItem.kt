/*
 * Holds one list row: a saved location with its category and an optional distance.
 */
package com.galmera.galmera.city.list.venue

import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.data.model.MyLocation
import com.galmera.galmera.location.Distance

data class VenueListItem(
        val myLocation: MyLocation, val distance: Distance?, val category: SpotCategory)
