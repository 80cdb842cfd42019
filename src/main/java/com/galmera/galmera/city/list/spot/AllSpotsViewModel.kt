/*
 * Backs the all-spots list: spot info and sorting come from SpotLocationRepository and the device
 * location from LocationManager, and helper flows combine them into LiveData for spots, loading,
 * empty state, scrolling and notifications. User actions either change state in FavoriteManager or
 * the repository, or offer to reSortSignal and notificationChannel, which those flows read. Most
 * properties are lazy, so they are built on first read, after the constructor has set every field,
 * including the channels declared below the flows that use them.
 */
package com.galmera.galmera.city.list.spot

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.galmera.galmera.city.Filter
import com.galmera.galmera.city.Sorting
import com.galmera.galmera.city.SpotLocationRepository
import com.galmera.galmera.city.getDistanceTo
import com.galmera.galmera.data.SpotInfo
import com.galmera.galmera.data.SpotLocation
import com.galmera.galmera.data.favorites.FavoriteManager
import com.galmera.galmera.data.model.SpotId
import com.galmera.galmera.location.Distance
import com.galmera.galmera.location.LocationManager
import com.galmera.galmera.util.livedata.SingleLiveEvent
import com.galmera.galmera.util.safeOffer
import com.galmera.galmera.util.settings.UserPreference
import dagger.Binds
import dagger.Module
import javax.inject.Inject
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.broadcastIn
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

class AllSpotsViewModel @Inject constructor(
    private val context: Context,
    filter: Filter,
    private val favoriteManager: FavoriteManager,
    private val locationManager: LocationManager,
    internal val spotLocationRepository: SpotLocationRepository,
    userPreference: UserPreference
) : ViewModel() {

    init {
        // Runs before any lazy flow is first read, so the repository already holds the injected
        // filter when it is observed.
        spotLocationRepository.filter = filter
    }

    /**
     * Lazy because reSortSignal is declared further down, and an eager merge here would read it
     * before it is set. The conflated channel replays its latest value, so a new collector gets
     * one emission at once.
     */
    val scrollToTop: LiveData<Unit> by lazy {
        merge(
            reSortSignal.asFlow(),
            ScrollToTopFlow(_sorting)
        ).asLiveData()
    }

    /**
     * Read once at construction, and getDistance uses this stored unit for every spot.
     */
    private val distanceUnit = userPreference.getPreferredDistanceUnit()

    internal val location: Flow<Location?> by lazy {
        locationManager.observe()
    }

    /**
     * distinctUntilChanged drops repeated equal results, and conflate lets slow collectors skip to
     * the latest one. broadcastIn starts a single collection of the repository in viewModelScope,
     * which loading and the other flows share until the ViewModel is cleared.
     */
    internal val _spotsRepositoryResult: Flow<SpotLocationRepository.Result> by lazy {
        spotLocationRepository.observeSpotInfo()
            .distinctUntilChanged()
            .conflate()
            .broadcastIn(viewModelScope)
            .asFlow()
    }

    val emptyState: LiveData<ViewState> by lazy(EmptyState(this))

    val loading: LiveData<Boolean> by lazy {
        LoadingFlow(_spotsRepositoryResult)
            .onStart { emitTrue() }
            .asLiveData()
    }

    // Spots with their distance to the current location, nearest first
    internal val _spotLocations: Flow<List<SpotLocation>> by lazy {
        // The location starts as null (LocationManager.observe offers the current one at once),
        // so spots are listed without distances instead of waiting for the first fix.
        SpotLocationsFlow(
            SpotLocationsInitializer(this)()
        )
    }

    /**
     * The initial Unit lets the NEARBY list of SpotsBySorting start at once. Each later offer
     * sorts the latest spots by distance again.
     */
    internal val reSortSignal = ConflatedBroadcastChannel(Unit)

    // Keeps the nearby order stable on location updates until a re-sort is requested
    private val _spotsBySorting: Flow<Pair<Sorting, List<SpotLocation>>> by lazy(SpotsBySorting(this))

    val spots: LiveData<List<SpotLocation>> by lazy {
        SpotsFlow(_spotsBySorting).asLiveData()
    }

    /**
     * A null notification dismisses the one shown: on a re-sort and on a sorting change.
     */
    val notification: LiveData<Notification?> by lazy {
        // notificationChannel is declared after this block, so lazy defers reading it until the
        // first observer.
        merge(
            nearbySortingChanged,
            notificationChannel.asFlow(),
            NotificationMapFlow(reSortSignal.asFlow()),
            NotificationSortingMapFlow(_sorting)
        ).asLiveData()
    }

    /**
     * BUFFERED gives each subscriber a buffer, so several undo notifications can be offered
     * without suspending the click handler.
     */
    private val notificationChannel = BroadcastChannel<Notification>(Channel.BUFFERED)
    /**
     * Fires on every NEARBY emission whose order no longer matches the current distances, that is
     * a location update that was not re-sorted.
     */
    private val nearbySortingChanged: Flow<Notification.NearbySortingChanged?> by lazy {
        NearbySortingMapFlow(NearbySortingFilterFlow(_spotsBySorting))
    }

    internal val _sorting: Flow<Sorting> by lazy {
        spotLocationRepository.observeSorting()
    }

    val sorting: LiveData<Sorting> by lazy {
        _sorting.asLiveData()
    }

    private val _permissionRequest = SingleLiveEvent<Unit>()
    val permissionRequest: LiveData<Unit> get() = _permissionRequest

    /**
     * A null location, such as before the first fix, yields a null distance instead of failing.
     */
    internal fun getDistance(location: Location?, spotInfo: SpotInfo): Distance? =
        if (location == null) null else spotInfo.spot.getDistanceTo(location, distanceUnit)

    internal fun hasLocationPermission(): Boolean =
        ActivityCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PERMISSION_GRANTED

    fun onRequestPermissionClicked() {
        _permissionRequest.value = Unit
    }

    /**
     * toggle returns the new state, so only a removal posts an undo notification, tagged with the
     * repository's current category.
     */
    fun onFavoriteClicked(spotId: SpotId) {
        val nowFavorite = favoriteManager.toggle(spotId)
        if (!nowFavorite) {
            val category = spotLocationRepository.category
            val notification = Notification.UndoUnfavorite(category, spotId)
            notificationChannel.safeOffer(notification, "AllSpotsViewModel#onFavoriteClicked")
        }
    }

    fun onUndoRemoveFavoriteClicked(spotId: SpotId) {
        // Sets rather than toggles, so a second undo tap leaves the spot a favorite.
        favoriteManager.setFavorite(spotId, true)
    }

    /**
     * Both refresh paths offer to the conflated channel, so several offers made before a collector
     * runs collapse into one re-sort.
     */
    fun onRefreshClicked() {
        reSortSignal.safeOffer(Unit, " AllSpotsViewModel#onRefreshClicked")
    }

    fun onRefreshContentRequested() {
        reSortSignal.safeOffer(Unit, "AllSpotsViewModel#onRefreshContentRequested")
    }

    fun onSortClicked(sorting: Sorting) {
        spotLocationRepository.setSorting(sorting)
    }

    /**
     * Reorders this list into the order of prevSpots by spot id, which keeps the list stable
     * across location updates. With an empty previous list or a size change, the list is returned
     * as is. For example, prev [A, B, C] and this [C, A, B] give the map A→0, B→1, C→2, so the
     * result is [A, B, C]. An id missing from prev maps to null, and compareBy puts null first.
     */
    internal fun List<SpotLocation>.maintainSortingFrom(prevSpots: List<SpotLocation>): List<SpotLocation> {
        return if (prevSpots.isNotEmpty() && prevSpots.size == size) {
            val prevSpotsIndexes =
                prevSpots.withIndex().associate { (index, value) -> value.spot.id to index }
            sortedWith(compareBy { prevSpotsIndexes[it.spot.id] })
        } else {
            this
        }
    }

    class Factory @Inject constructor(private val viewModel: AllSpotsViewModel) : ViewModelProvider.Factory {
        /**
         * Hands back the one injected ViewModel for any requested class, and the unchecked cast
         * fails only when the caller uses the result as another type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T = viewModel as T

        @Module
        abstract class DaggerModule {
            /**
             * Lets Dagger supply this Factory wherever a ViewModelProvider.Factory is injected.
             */
            @Binds
            abstract fun factory(factory: Factory): ViewModelProvider.Factory
        }
    }
}
