/*
 * A single search hit, with an id, a name and a location.
 */
package com.galmera.galmera.city.venuesearch

data class Venue(val id: String, val name: String, val location: Location)
