package com.galmera.galmera.city

import com.galmera.galmera.data.DatabaseManager
import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.data.SpotInfo
import com.galmera.galmera.data.favorites.FavoriteManager
import com.galmera.galmera.data.model.City
import com.galmera.galmera.data.model.Spot
import com.galmera.galmera.util.safeOffer

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.broadcastIn
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged

@CityScope
class SpotLocationRepository @Inject constructor(
    private val categoryController: CategoryController,
    private val city: City,
    private val databaseManager: DatabaseManager,
    private val favoriteManager: FavoriteManager
) {

    private val scopeJob = Job()

    private val scope = CoroutineScope(scopeJob + Dispatchers.Main)

    val category: SpotCategory
        get() = categoryController.category

    /**
     * Current filter state
     */
    private val filterChannel = ConflatedBroadcastChannel(Filter.ALL_SPOTS)

    var filter: Filter = Filter.ALL_SPOTS
        set(value) {
            // Offers only on a real change, so assigning the same filter emits nothing.
            if (field != value) {
                field = value
                filterChannel.safeOffer(value, "SpotLocationRepository#filter")
            }
        }

    private val queryChannel = ConflatedBroadcastChannel<String?>(null)

    fun setQuery(query: String?) {
        queryChannel.safeOffer(query, "SpotLocationRepository#setQuery")
    }

    /**
     * Current sorting
     */
    private val sortingChannel = ConflatedBroadcastChannel(Sorting.ABC)

    fun setSorting(sorting: Sorting) {
        sortingChannel.safeOffer(sorting, "SpotLocationRepository#setSorting")
    }

    /**
     * Loaded from the database once, on first use, and reused for every recomputation; later
     * database changes for this city are not picked up.
     */
    private val cache: List<Spot> by lazy { databaseManager.getSpots(city) }

    /**
     * Observes spots state.
     */
    private val spots: Flow<Result> by lazy {
        // combine emits only after every source has emitted once; the filter and query channels
        // start with values, so they never hold it back. Sorting is not an input here and is
        // observed through observeSorting.
        combine(
            categoryController.observe(),
            favoriteManager.observe(),
            filterChannel.asFlow(),
            queryChannel.asFlow()
        ) { category, favIds, filter, query ->
            val spots = cache
                .filterCategory(category)
                .map { spot ->
                    SpotInfo(favIds.contains(spot.id), spot)
                }
                .filter {
                    // Filter.NONE drops every spot, so the result has an empty list but still
                    // reports category and query.
                    when (filter) {
                        Filter.NONE -> false
                        Filter.ALL_SPOTS -> true
                        Filter.FAVORITES -> it.favorite
                    }
                }
                .filterByQuery(query) { it.spot }

            // Result is a data class, so the following distinctUntilChanged compares by content.
            // broadcastIn then shares one upstream among all collectors, running in scope on the
            // Main dispatcher.
            Result(category, filter, query, spots)
        }
            .distinctUntilChanged()
            .conflate()
            .broadcastIn(scope)
            .asFlow()
    }

    fun observeSpotInfo(): Flow<Result> {
        return spots
    }

    fun observeSorting(): Flow<Sorting> {
        return sortingChannel.asFlow()
    }

    /**
     * Gets spot by requested id
     */
    fun getSpot(spotId: String): Spot {
        return databaseManager.getSpot(spotId)
    }

    fun restore(state: SpotManagerState) {
        filterChannel.safeOffer(state.filter, "SpotLocationRepository#restoreFilter")
        sortingChannel.safeOffer(state.sorting, "SpotLocationRepository#restoreSorting")
    }

    fun getState(): SpotManagerState {
        // Both channels are created with initial values, so value always has one here.
        return SpotManagerState(filterChannel.value, sortingChannel.value)
    }

    /**
     * State of an ongoing spot search
     */
    data class Result(
        val category: SpotCategory,
        val filter: Filter,
        val query: String?,
        val spots: List<SpotInfo>
    )
}
