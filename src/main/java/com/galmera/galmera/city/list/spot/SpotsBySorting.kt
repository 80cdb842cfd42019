package com.galmera.galmera.city.list.spot

import androidx.lifecycle.viewModelScope
import com.galmera.galmera.city.Sorting
import com.galmera.galmera.data.SpotLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.broadcastIn
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import com.galmera.galmera.city.sortWith
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/** Converts sorting options into a flow of spot locations. */
internal class SpotsBySorting(
  val model: AllSpotsViewModel
) : () -> Flow<Pair<Sorting, List<SpotLocation>>> {
  override operator fun invoke(): Flow<Pair<Sorting, List<SpotLocation>>> {
    // transformLatest cancels the flow for the previous sorting when a new one arrives, so a stale
    // ordering never follows a newer one. broadcastIn shares one upstream among collectors within
    // viewModelScope.
    return model._sorting
      .transformLatest { sorting ->
        emitAll(
          when (sorting) {
            // Each re-sort signal sorts the latest spots once, so location changes alone do not
            // re-sort the list: later lists keep that order.
            Sorting.NEARBY -> LatestSpotsFlow(model.reSortSignal
              .asFlow(), this@SpotsBySorting)
              .map { it.sortWith(sorting) }
              .combine(model._spotLocations, SortingCombiner(sorting, this@SpotsBySorting))
            else -> SortedSpotsFlow(model._spotLocations, sorting)
          }
        )
      }
      .broadcastIn(model.viewModelScope)
      .asFlow()
  }
}
