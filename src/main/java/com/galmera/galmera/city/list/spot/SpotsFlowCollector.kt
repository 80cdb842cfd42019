/*
 * Passes only the spot list from each upstream pair to the downstream collector, one emission per
 * pair. Nothing is filtered or reordered.
 */
package com.galmera.galmera.city.list.spot

import com.galmera.galmera.data.SpotLocation

import kotlinx.coroutines.flow.FlowCollector

class SpotsFlowCollector(private val downstream: FlowCollector<List<SpotLocation>>,
                         private val owner: SpotsFlow)
    : FlowCollector<Pair<*, List<SpotLocation>>> {

    override suspend fun emit(value: Pair<*, List<SpotLocation>>) {
        downstream.emit(value.second)
    }
}
