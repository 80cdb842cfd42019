/*
 * Sorts each incoming spot list with its SortedSpotsFlow's sorting and sends the result downstream
 * paired with that sorting, so consumers know which order the list is in.
 */
package com.galmera.galmera.city.list.spot

import com.galmera.galmera.city.Sorting
import com.galmera.galmera.city.sortWith
import com.galmera.galmera.data.SpotLocation
import kotlinx.coroutines.flow.FlowCollector

internal class SortSpotsCollector(
    private val collector: FlowCollector<Pair<Sorting, List<SpotLocation>>>,
    private val owner: SortedSpotsFlow
) : FlowCollector<List<SpotLocation>> {

    override suspend fun emit(value: List<SpotLocation>) =
        collector.emit(owner.sorting to value.sortWith(owner.sorting))
}
