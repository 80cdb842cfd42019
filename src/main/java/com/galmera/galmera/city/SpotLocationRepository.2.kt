package com.galmera.galmera.city

import android.location.Location

import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.data.SpotLocation
import com.galmera.galmera.data.model.Spot
import com.galmera.galmera.location.Distance

import java.util.Locale

/**
 * Distance is measured from the given location to the spot's coordinates and wrapped in the
 * requested unit.
 */
fun Spot.getDistanceTo(location: Location, distanceUnit: Distance.Unit): Distance {
    return Distance(location.distanceTo(createLocation(this)), distanceUnit)
}

private fun createLocation(spot: Spot) = Location("Spot ${spot.title}")
        .apply {
            latitude = spot.latitude.toFloat().toDouble()
            longitude = spot.longitude.toFloat().toDouble()
        }

private fun <T> List<T>.filterByQuery(query: String?, locator: (T) -> Spot): List<T> {
    return if (query == null || query.trim().length < 3) {
        this
    } else {
        filter {
            val spot = locator(it)
            spot.title.contains(query, true) || spot.text.contains(query, true)
        }
    }
}

/**
 * Returns the list itself for SpotCategory.All; otherwise keeps only spots whose activity list
 * holds the category id.
 */
fun List<Spot>.filterCategory(spotCategory: SpotCategory): List<Spot> {
    return if (spotCategory == SpotCategory.All) {
        this
    } else {
        // activityString is a bracketed comma list such as "[3,7]", which matches ids 3 and 7;
        // entries that don't parse as Int are ignored.
        filter { spot ->
            val activities = spot.activityString
                    .replace("[", "")
                    .replace("]", "")
                    .split(",")
                    .mapNotNull { it.toIntOrNull() }
            activities.contains(spotCategory.id)
        }
    }

}

fun List<SpotLocation>.sortWith(sorting: Sorting) = when (sorting) {
    Sorting.ABC -> this.sortedByTitle()
    Sorting.NEARBY -> this.sortedByLocation()
    Sorting.RECENT -> this.sortedByCreation()
}

/**
 * sortedWith is stable, so spots at equal distance keep their incoming order.
 */
private fun List<SpotLocation>.sortedByLocation() = this.sortedWith(compareBy { it.distance })

/**
 * Lowercasing with a fixed locale makes the order ignore case and not depend on the device
 * language.
 */
private fun List<SpotLocation>.sortedByTitle() = this.sortedWith(compareBy { it.spot.title.toLowerCase(Locale.ENGLISH) })

/**
 * Newest first, falling back from firstPublished to created to published; a spot with all three
 * null sorts last.
 */
private fun List<SpotLocation>.sortedByCreation() = this.sortedWith(compareByDescending { it.spot.firstPublished ?: it.spot.created ?: it.spot.published })
