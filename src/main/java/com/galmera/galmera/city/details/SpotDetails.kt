/*
 * Holds a spot's address and its opening times, which may be null.
 */
package com.galmera.galmera.city.details

data class SpotDetails(
        val address: String,
        val openingTimes: String?
)
