/*
 * Checks, deletes and replaces a city's stored spots through DatabaseManager. As an injected
 * singleton, it is shared by every caller.
 */
package com.galmera.galmera.data

import com.galmera.galmera.data.model.City
import com.galmera.galmera.data.model.Spot

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SpotManager @Inject
constructor(private val databaseManager: DatabaseManager) {

    fun hasSpots(city: City): Boolean = databaseManager.hasSpots(city)

    fun removeSpots(city: City) {
        databaseManager.removeAllSpots(city)
    }

    // Deletes the city's spots, then inserts the list, so an empty list leaves none.
    fun updateSpots(city: City, spots: List<Spot>) {
        removeSpots(city)
        databaseManager.addAll(spots)
    }
}
