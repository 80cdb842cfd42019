/*
 * Ignores which Sorting arrived and forwards null downstream for each one, on behalf of
 * NotificationSortingMapFlow.
 */
package com.galmera.galmera.city.list.spot

import com.galmera.galmera.city.Sorting
import kotlinx.coroutines.flow.FlowCollector

// Emits null for every sorting change.
@Suppress("RedundantVisibilityModifier")
class NotificationSortingMapCollector(
    private val collector: FlowCollector<Nothing?>,
    private val outer: NotificationSortingMapFlow
) : FlowCollector<Sorting> {
    override suspend fun emit(value: Sorting) {
        // A failure from the downstream emit, including cancellation, propagates unchanged.
        outer.runCatching {
            collector.emit(null)
        }.onFailure {
            throw it
        }
    }
}
