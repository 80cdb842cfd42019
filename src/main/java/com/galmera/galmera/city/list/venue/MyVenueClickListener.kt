/*
 * Declares the callback for a delete tap on a venue row.
 */
package com.galmera.galmera.city.list.venue

interface MyVenueClickListener {

    fun onMyVenueDeleteClicked(venue: VenueListItem)
}
