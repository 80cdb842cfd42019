package com.galmera.galmera.city.list.spot

import com.galmera.galmera.city.Sorting
import com.galmera.galmera.city.sortWith
import com.galmera.galmera.data.SpotLocation
import kotlinx.coroutines.flow.FlowCollector

// Passes a pair on only when its spots are sorted NEARBY and that order is out of date.
@Suppress("RedundantVisibilityModifier")
class NearbySortingFilterCollector(
    private val collector: FlowCollector<Pair<Sorting, List<SpotLocation>>>,
    private val outer: NearbySortingFilterFlow,
) : FlowCollector<Pair<Sorting, List<SpotLocation>>> {
    override suspend fun emit(value: Pair<Sorting, List<SpotLocation>>) {
        val (sorting, spotLocations) = value

        runCatching {
            val changed = when (sorting) {
                // A list counts as out of date when sortWith returns a different order. Lists
                // already in NEARBY order and other sortings are dropped.
                Sorting.NEARBY -> spotLocations != spotLocations.sortWith(sorting)
                else -> false
            }

            if (changed) collector.emit(value)

        }.onFailure {
            // Any failure, including one from the downstream emit, is rethrown unchanged.
            throw it
        }
    }
}
