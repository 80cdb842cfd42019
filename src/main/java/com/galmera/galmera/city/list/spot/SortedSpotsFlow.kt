/*
 * Tags an upstream stream of spot lists with one fixed Sorting. Collecting it wraps the caller's
 * collector in a SortSpotsCollector, which reads sorting back from this flow on every emission.
 */
package com.galmera.galmera.city.list.spot

import com.galmera.galmera.city.Sorting
import com.galmera.galmera.data.SpotLocation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SortedSpotsFlow(
    private val upstream: Flow<List<SpotLocation>>,
    val sorting: Sorting
) : Flow<Pair<Sorting, List<SpotLocation>>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Pair<Sorting, List<SpotLocation>>>) {
        upstream.collect(SortSpotsCollector(collector, this))
    }
}
