/*
 * Holds a latitude and longitude pair as floats, the center point of a Geocode.
 */
package com.galmera.galmera.city.venuesearch

data class Center(val lat: Float, val long: Float)
