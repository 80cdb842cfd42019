/*
 * Pairs an optional geocode with the list of venues a search returned.
 */
package com.galmera.galmera.city.venuesearch

data class FSResponse(val geocode: Geocode?, val venues: List<Venue>)
