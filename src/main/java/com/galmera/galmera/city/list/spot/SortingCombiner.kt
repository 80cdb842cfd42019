/*
 * Suspending combiner that hands both lists to the model's maintainSortingFrom, with
 * withLatestData as receiver and inSortOrder as argument, then pairs the result with its fixed
 * sorting.
 */
package com.galmera.galmera.city.list.spot

import com.galmera.galmera.city.Sorting
import com.galmera.galmera.data.SpotLocation

internal class SortingCombiner(private val sorting: Sorting, private val owner: SpotsBySorting) :
    suspend (List<SpotLocation>, List<SpotLocation>) -> Pair<Sorting, List<SpotLocation>> {

    override suspend fun invoke(
        inSortOrder: List<SpotLocation>,
        withLatestData: List<SpotLocation>
    ) = sorting to with(owner.model) { withLatestData.maintainSortingFrom(inSortOrder) }
}
