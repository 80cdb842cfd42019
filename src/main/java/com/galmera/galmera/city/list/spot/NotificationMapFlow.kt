/*
 * Cold flow that maps each upstream Unit to null, one per emission and in order. Null is the only
 * value a Nothing? flow can carry.
 */
package com.galmera.galmera.city.list.spot

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every update to a null notification.
@Suppress("RedundantVisibilityModifier")
@OptIn(InternalCoroutinesApi::class)
class NotificationMapFlow(
    private val flow: Flow<Unit>
) : Flow<Nothing?> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Nothing?>) {
        // Upstream completion and errors pass through this collect call.
        flow.collect(NotificationMapCollector(collector = collector, outer = this))
    }
}
