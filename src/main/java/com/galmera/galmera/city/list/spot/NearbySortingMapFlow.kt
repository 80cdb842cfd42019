/*
 * Turns each upstream pair into a NearbySortingChanged notification built from the first spot's
 * category. It emits null when the list is empty or that category is null, and ignores the
 * Sorting.
 */
package com.galmera.galmera.city.list.spot

import com.galmera.galmera.city.Sorting
import com.galmera.galmera.data.SpotLocation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps sorted spots to a NearbySortingChanged notification.
@Suppress("RedundantVisibilityModifier")
class NearbySortingMapFlow(
    private val flow: Flow<Pair<Sorting, List<SpotLocation>>>
) : Flow<Notification.NearbySortingChanged?> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Notification.NearbySortingChanged?>) {
        // Each collect subscribes to the upstream again with its own mapping collector.
        flow.collect(NearbySortingMapCollector(collector = collector, outer = this))
    }
}
