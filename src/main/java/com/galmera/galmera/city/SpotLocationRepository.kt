/*
 * Keeps one city's spots in memory and publishes them as a stream of filtered search results, with
 * sorting kept as a separate stream. The category, favorite, filter and query sources are
 * combined. Each emission re-filters the cached spot list and tags every match with a favorite
 * flag inside a Result. The combined flow is broadcast on a main-dispatcher scope, so all
 * collectors share one upstream. Filter and sorting can be saved to and restored from
 * SpotManagerState.
 */
package com.galmera.galmera.city

import android.location.Location

import com.galmera.galmera.data.DatabaseManager
import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.data.SpotInfo
import com.galmera.galmera.data.SpotLocation
import com.galmera.galmera.data.favorites.FavoriteManager
import com.galmera.galmera.data.model.City
import com.galmera.galmera.data.model.Spot
import com.galmera.galmera.location.Distance
import com.galmera.galmera.util.safeOffer

import java.util.Locale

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

    /**
     * Parent job of the scope that hosts the shared spots broadcast.
     */
    private val scopeJob = Job()

    private val scope = CoroutineScope(scopeJob + Dispatchers.Main)

    val category: SpotCategory
        get() = categoryController.category

    /**
     * Current filter state
     */
    private val filterChannel = ConflatedBroadcastChannel(Filter.ALL_SPOTS)

    /**
     * Only a changed value is offered, so assigning the current filter emits nothing; restore goes
     * through this setter too.
     */
    var filter: Filter = Filter.ALL_SPOTS
        set(value) {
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
     * Read from the database once, on first use inside the combine lambda, and reused by every
     * later emission.
     */
    private val cache: List<Spot> by lazy { databaseManager.getSpots(city) }

    /**
     * Observes spots state.
     */
    private val spots: Flow<Result> by lazy {
        // combine emits only after every source has produced a value; the two channels here start
        // with defaults, so the first Result waits on the category and favorites streams.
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
                    // NONE yields an empty list, while the Result still carries the category and
                    // query.
                    when (filter) {
                        Filter.NONE -> false
                        Filter.ALL_SPOTS -> true
                        Filter.FAVORITES -> it.favorite
                    }
                }
                .filterByQuery(query) { it.spot }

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
        filter = state.filter
        sortingChannel.safeOffer(state.sorting, "SpotLocationRepository#restoreSorting")
    }

    /**
     * filterChannel.value mirrors the filter property, because the setter offers every change.
     */
    fun getState(): SpotManagerState {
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

fun Spot.getDistanceTo(location: Location, distanceUnit: Distance.Unit): Distance {
    // Location.distanceTo returns meters, which are wrapped together with the requested unit.
    return Distance(location.distanceTo(createLocation(this)).toDouble(), distanceUnit)
}

/**
 * The provider name is only a label; distanceTo uses just the latitude and longitude.
 */
private fun createLocation(spot: Spot) = Location("Spot ${spot.title}")
        .apply {
            latitude = spot.latitude.toDouble()
            longitude = spot.longitude.toDouble()
        }

private fun <T> List<T>.filterByQuery(query: String?, locator: (T) -> Spot): List<T> {
    // The length check uses the trimmed query but matching uses it as given, case-insensitively.
    // So "ab" passes everything through, while " abc" searches including its leading space.
    return if (query == null || query.trim().length < 3) {
        this
    } else {
        filter {
            val spot = locator(it)
            spot.title.contains(query, true) || spot.text.contains(query, true)
        }
    }
}

fun List<Spot>.filterCategory(spotCategory: SpotCategory): List<Spot> {
    return if (spotCategory == SpotCategory.All) {
        this
    } else {
        // An activityString of "[1,2,5]" becomes 1, 2 and 5. Pieces that don't parse are dropped,
        // so "[1, 2]" keeps only 1, because " 2" fails toIntOrNull.
        filter { spot ->
            val activities = spot.activityString
                    .replace("[", "")
                    .replace("]", "")
                    .split(",")
                    .mapNotNull { it.toIntOrNull() }
            activities.contains(spotCategory.id)
        }
    }

}

fun List<SpotLocation>.sortWith(sorting: Sorting) = when (sorting) {
    Sorting.ABC -> this.sortedByTitle()
    Sorting.NEARBY -> this.sortedByLocation()
    Sorting.RECENT -> this.sortedByCreation()
}

private fun List<SpotLocation>.sortedByLocation() = this.sortedWith(compareBy { it.distance })

/**
 * Lowercasing with a fixed English locale keeps the order the same whatever the device locale is.
 */
private fun List<SpotLocation>.sortedByTitle() = this.sortedWith(compareBy { it.spot.title.toLowerCase(Locale.ENGLISH) })

/**
 * Newest first, using firstPublished, then created, then published. Spots where all three are null
 * compare as smallest and end up last.
 */
private fun List<SpotLocation>.sortedByCreation() = this.sortedWith(compareByDescending { it.spot.firstPublished ?: it.spot.created ?: it.spot.published })
