/*
 * Wraps a collector so that every list it receives is forwarded sorted by ascending distance, and
 * the stable sortedBy keeps ties in their order.
 */
package com.galmera.galmera.city.list.spot

import com.galmera.galmera.data.SpotLocation
import kotlinx.coroutines.flow.FlowCollector

internal class SpotLocationsCollector(private val collector: FlowCollector<List<SpotLocation>>) :
    FlowCollector<List<SpotLocation>> {

    override suspend fun emit(value: List<SpotLocation>) {
        collector.emit(value.sortedBy { it.distance })
    }
}
