/*
 * Exposes a Unit trigger stream as a stream of spot lists. Collecting it collects upstream through
 * a LatestSpotsCollector, which uses this flow's owner to find the data.
 */
package com.galmera.galmera.city.list.spot

import com.galmera.galmera.data.SpotLocation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LatestSpotsFlow(
    private val upstream: Flow<Unit>,
    val owner: SpotsBySorting
) : Flow<List<SpotLocation>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<List<SpotLocation>>) {
        upstream.collect(LatestSpotsCollector(collector, this))
    }
}
