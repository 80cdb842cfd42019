/*
 * Pairs a venue with a flag that records whether it is already added.
 */
package com.galmera.galmera.city.venuesearch

data class UserVenue(val venue: Venue, val isAdded: Boolean)
