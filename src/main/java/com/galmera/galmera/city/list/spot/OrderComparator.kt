/*
 * Orders spot locations by a position looked up from each spot's id.
 */
package com.galmera.galmera.city.list.spot

import com.galmera.galmera.data.SpotLocation
import com.galmera.galmera.data.model.SpotId

/** Compares spots by their order in [orderById]. */
private class OrderComparator(
  private val orderById: Map<SpotId, Int>
) : Comparator<SpotLocation> {
  override fun compare(o1: SpotLocation, o2: SpotLocation): Int {
    // An id missing from the map yields null, which compareValues puts before any position.
    return compareValues(orderById[o1.spot.id], orderById[o2.spot.id])
  }
}
