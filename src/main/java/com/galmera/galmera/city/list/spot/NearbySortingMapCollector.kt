package com.galmera.galmera.city.list.spot

import com.galmera.galmera.city.Sorting
import com.galmera.galmera.data.SpotLocation
import kotlinx.coroutines.flow.FlowCollector

// Emits a notification for the category of the first spot, or null when there is none.
@Suppress("RedundantVisibilityModifier")
class NearbySortingMapCollector(
    private val collector: FlowCollector<Notification.NearbySortingChanged?>,
    private val outer: NearbySortingMapFlow
) : FlowCollector<Pair<Sorting, List<SpotLocation>>> {
    override suspend fun emit(value: Pair<Sorting, List<SpotLocation>>) {
        val (_, spotLocations) = value
        outer.runCatching {
            // Only the first spot's category is used. An empty list or a null category emits null
            // rather than being skipped.
            collector.emit(spotLocations.firstOrNull()?.category?.run(Notification::NearbySortingChanged))
        }.onFailure {
            // Failures from the downstream emit are rethrown unchanged.
            throw it
        }
    }
}
