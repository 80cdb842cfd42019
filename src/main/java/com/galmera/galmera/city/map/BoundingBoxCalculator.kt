/*
 * Computes a BoundingBox around a city's spots, or uses the city's stored latitude and longitude
 * limits when the spot list is null or empty.
 */
package com.galmera.galmera.city.map

import com.galmera.galmera.data.SpotInfo
import com.galmera.galmera.data.model.City
import kotlin.math.max
import kotlin.math.min

fun getBoundingBox(city: City, spots: List<SpotInfo>?): BoundingBox {
    return if (spots.isNullOrEmpty()) getDefaultCoordinates(city) else calculateBounds(spots)
}

private fun calculateBounds(spots: List<SpotInfo>): BoundingBox {
    val first = spots[0].spot
    var minLat = first.latitude
    var maxLat = first.latitude
    var minLng = first.longitude
    var maxLng = first.longitude
    spots.forEach {
        val spot = it.spot
        minLat = min(minLat, spot.latitude)
        maxLat = max(maxLat, spot.latitude)
        minLng = min(minLng, spot.longitude)
        maxLng = max(maxLng, spot.longitude)
    }
    // Corners pair the lowest latitude with the highest longitude, and the highest latitude with
    // the lowest longitude: spots at (10, 20) and (12, 18) give (10, 20) and (12, 18).
    return BoundingBox(Coordinate(minLat, maxLng), Coordinate(maxLat, minLng))
}

private fun getDefaultCoordinates(city: City): BoundingBox = BoundingBox(
    Coordinate(city.latitudeMin, city.longitudeMax),
    Coordinate(city.latitudeMax, city.longitudeMin))
