/*
 * Builds the view model's shared stream of spot locations. Each SpotInfo in the latest repository
 * result becomes a SpotLocation that carries the result's category and its favorite flag.
 */
package com.galmera.galmera.city.list.spot

import androidx.lifecycle.viewModelScope
import com.galmera.galmera.data.SpotInfo
import com.galmera.galmera.data.SpotLocation
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.broadcastIn
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate

/**
 * Ensures each spot's distance in [SpotLocation] is updated when
 * [AllSpotsViewModel.location] changes.
 *
 * The value it broadcasts is the list of updated locations.
 */
@OptIn(FlowPreview::class)
internal class SpotLocationsInitializer(
    private val model: AllSpotsViewModel,
) : () -> Flow<List<SpotLocation>> {

    override fun invoke() = run {
        // combine waits until both flows have emitted, then recomputes every distance when either
        // one changes. conflate keeps only the newest list when consumers are slow, and
        // broadcastIn shares a single upstream collection bound to viewModelScope.
        combine(model.location, model._spotsRepositoryResult) { location, result ->
            result.spots.map { spotInfo: SpotInfo ->
                SpotLocation(
                    spotInfo.spot,
                    result.category,
                    model.getDistance(location, spotInfo),
                    spotInfo.favorite
                )
            }
        }.conflate().broadcastIn(model.viewModelScope).asFlow()
    }
}
