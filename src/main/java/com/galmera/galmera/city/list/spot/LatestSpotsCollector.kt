/*
 * Turns each Unit pulse into one emission of the first value read from _spotLocations, which it
 * reaches through LatestSpotsFlow's owner and that owner's model.
 */
package com.galmera.galmera.city.list.spot

import com.galmera.galmera.data.SpotLocation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class LatestSpotsCollector(
    private val collector: FlowCollector<List<SpotLocation>>,
    private val owner: LatestSpotsFlow
) : FlowCollector<Unit> {

    // Every upstream signal re-emits the current spot locations.
    override suspend fun emit(value: Unit) {
        collector.emit(owner.owner.model._spotLocations.first())
    }
}
