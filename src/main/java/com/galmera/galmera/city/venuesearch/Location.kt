/*
 * A venue's address together with its latitude and longitude as floats.
 */
package com.galmera.galmera.city.venuesearch

data class Location(val address: String, val lat: Float, val lng: Float)
