/*
 * Turns a flow of pairs into a flow of their second elements, the spot lists, and drops the first
 * element; SpotsFlowCollector does the unpacking.
 */
package com.galmera.galmera.city.list.spot

import com.galmera.galmera.data.SpotLocation

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpotsFlow(private val upstream: Flow<Pair<*, List<SpotLocation>>>)
    : Flow<List<SpotLocation>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<List<SpotLocation>>) {
        upstream.collect(SpotsFlowCollector(collector, this))
    }

}
