/*
 * Each collect starts a new collection of the upstream sorting/spot pairs and runs them through a
 * NearbySortingFilterCollector. Only pairs sorted NEARBY whose list differs from its re-sorted
 * copy reach the downstream collector.
 */
package com.galmera.galmera.city.list.spot

import com.galmera.galmera.city.Sorting
import com.galmera.galmera.data.SpotLocation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow that lets through only pairs whose NEARBY order has changed.
@Suppress("RedundantVisibilityModifier")
class NearbySortingFilterFlow(
    private val flow: Flow<Pair<Sorting, List<SpotLocation>>>,
) : Flow<Pair<Sorting, List<SpotLocation>>> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Pair<Sorting, List<SpotLocation>>>) {
        // A new filtering collector is made for each collect call, so no state is shared between
        // downstream collectors.
        flow.collect(NearbySortingFilterCollector(
            collector = collector,
            outer = this
        ))
    }
}
