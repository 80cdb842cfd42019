/*
 * Cold flow that turns each Sorting emitted upstream into exactly one null, in the same order.
 */
package com.galmera.galmera.city.list.spot

import com.galmera.galmera.city.Sorting
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every sorting change to a null notification.
@Suppress("RedundantVisibilityModifier")
class NotificationSortingMapFlow(
    private val flow: Flow<Sorting>
) : Flow<Nothing?> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Nothing?>) {
        // Every collect subscribes to the upstream once with a new collector, so nothing carries
        // over between collections.
        flow.collect(NotificationSortingMapCollector(collector = collector, outer = this))
    }
}
