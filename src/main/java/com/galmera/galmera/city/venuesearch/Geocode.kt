/*
 * Describes a geocoded place: what and where parts, center point, display text and cc.
 */
package com.galmera.galmera.city.venuesearch

data class Geocode(val what: String, val where: String, val center: Center, val displayString: String, val cc: String)
