/*
 * Callback that receives the venue whose add action the user clicked.
 */
package com.galmera.galmera.city.venuesearch

interface VenueClickListener {
    fun onVenueAddClicked(venue: Venue)
}
