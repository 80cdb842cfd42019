/*
 * Combines the repository result, the chosen sorting and the optional device location into one
 * view state, recomputed whenever any of those three flows emits, and exposes it as LiveData.
 */
package com.galmera.galmera.city.list.spot

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.galmera.galmera.city.Sorting
import com.galmera.galmera.city.SpotLocationRepository
import kotlinx.coroutines.flow.combine

/** Calculates the view state of the spot list. */
internal class EmptyState(
  private val model: AllSpotsViewModel
) : () -> LiveData<ViewState> {
  override operator fun invoke(): LiveData<ViewState> {
    return combine(
      model._spotsRepositoryResult,
      model.spotLocationRepository.observeSorting(),
      model.location,
    ) { result: SpotLocationRepository.Result, sorting: Sorting, location: Location? ->
      val addLocationSorting = sorting == Sorting.NEARBY && location == null
      // Read on each emission, so a permission change alone does not update the state until one of
      // the combined flows emits again.
      val hasPermission = model.hasLocationPermission()

      // Missing-location cases come before the spot count: NEARBY with a null location and ten
      // spots still gives a location state, not Populated.
      when {
        addLocationSorting && hasPermission -> {
          ViewState.LocationNotReady(result.category)
        }
        addLocationSorting && !hasPermission -> {
          ViewState.LocationPermissionRequired(result.category)
        }
        result.spots.isNotEmpty() -> ViewState.Populated
        else -> ViewState.Empty(result.category)
      }
    }
      .asLiveData()
  }
}
