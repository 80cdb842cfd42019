/*
 * Holds a distance stored in meters together with a display unit, converts it to miles or
 * kilometers, and compares distances by meters alone, including a nullable comparison with a
 * 50-meter tolerance.
 */
package com.galmera.galmera.location

import kotlin.math.abs

data class Distance(val meters: Double, val unit: Unit) :
    Comparable<Distance> {
    enum class Unit {
        KILOMETERS,
        MILES
    }

    val miles get() = meters * 0.000621371192
    val kilometers get() = meters / 1000

    /**
     * Ordering ignores the unit, so 1000 m in MILES and 1000 m in KILOMETERS compare as 0.
     */
    override fun compareTo(other: Distance): Int = meters.compareTo(other.meters)
}

/**
 * A fuzy equals comparison with a precision of 50 meters
 */
fun Distance?.isSimilarTo(distance: Distance?): Boolean {
    return if (this == null || distance == null) {
        // Two nulls count as similar; a null against any distance never does.
        this == null && distance == null
    } else {
        abs(meters - distance.meters) < 50
    }
}
