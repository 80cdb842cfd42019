/*
 * A flow that collects its upstream through SpotLocationsCollector, so every spot list it emits is
 * sorted by distance, with no buffering or context change of its own.
 */
package com.galmera.galmera.city.list.spot

import com.galmera.galmera.data.SpotLocation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SpotLocationsFlow(private val upstream: Flow<List<SpotLocation>>) :
    Flow<List<SpotLocation>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<List<SpotLocation>>) {
        upstream.collect(SpotLocationsCollector(collector))
    }
}
