/*
 * Runs a map screen by keeping one MapState that is either Loading or Ready. Spots arrive from a
 * flow collected in a coroutine, venues arrive through the venue repository listener, and
 * selection and viewport changes come from view callbacks. Each of these writes a new state
 * through updateMapState. That method promotes Loading to Ready once the map surface exists and
 * both spots and venues are known, then passes annotations, selection and focus to the annotation
 * presenter and map view. Calls are expected in this order: onViewCreated, then onSurfaceCreated,
 * then onViewDestroyed, which drops back to Loading but keeps the data for the next view.
 */
package com.galmera.galmera.city.map

import android.location.Location
import com.google.android.gms.location.LocationListener
import com.zentatec.ngx.map.SKAnnotation
import com.zentatec.ngx.map.SKBoundingBox
import com.galmera.galmera.city.SpotLocationRepository
import com.galmera.galmera.city.list.venue.VenueListItem
import com.galmera.galmera.city.navigation.NavigationController
import com.galmera.galmera.data.model.City
import com.galmera.galmera.data.model.MyLocation
import com.galmera.galmera.data.model.Spot
import com.galmera.galmera.location.LocationManager
import com.galmera.galmera.util.di.FragmentScope
import com.galmera.galmera.venue.VenueRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@FragmentScope
class MapPresenter @Inject constructor(
    private val annotationPresenter: AnnotationPresenter,
    private val city: City,
    private val spotLocationRepository: SpotLocationRepository,
    private val locationManager: LocationManager,
    private val mapView: MapView,
    private val venueRepository: VenueRepository,
    private val navigationController: NavigationController
) : LocationListener,
    VenueRepository.Listener {

    /**
     * Starts empty. Only updateMapState, restore and onBoundingBoxChanged replace it.
     */
    private var mapState: MapState = MapState.Loading(
        mapInitialized = false,
        spots = null,
        venues = null,
        selectedItem = null,
        boundingBox = null
    )

    val boundingBox: BoundingBox?
        get() = mapState.boundingBox

    /**
     * Writes the state directly instead of through updateMapState, so nothing is drawn here. On
     * the first Ready pass a stored box is focused instead of the box computed from city and
     * spots, and the second focusOnRegion argument becomes false.
     */
    fun restore(boundingBox: BoundingBox?) {
        mapState = when (val currentState = mapState) {
            is MapState.Loading -> currentState.copy(boundingBox = boundingBox)
            is MapState.Ready -> currentState.copy(boundingBox = boundingBox)
        }
    }

    /**
     * A Ready state is turned back into Loading with mapInitialized false, so a new view draws
     * nothing until onSurfaceCreated. Spots, venues, selection and box are carried over.
     */
    fun onViewCreated(coroutineScope: CoroutineScope) {
        updateMapState(
            when (val currentState = mapState){
                is MapState.Loading -> currentState.copy(mapInitialized = false)
                is MapState.Ready -> MapState.Loading(
                    mapInitialized = false,
                    spots = currentState.spots,
                    venues = currentState.venues,
                    selectedItem = currentState.selectedItem,
                    boundingBox = currentState.boundingBox
                )
            }
        )
        locationManager.register(this)
        // The listener is added before refresh so the refreshed venues reach onMyLocationsChanged.
        venueRepository.addListener(this)
        venueRepository.refresh()
        // Collection suspends for as long as the given scope is active, so the caller's scope
        // bounds its lifetime.
        coroutineScope.launch {
            observeSpotUpdates()
        }
    }

    /**
     * Each emission replaces spots in either state. In Loading it can complete the conditions for
     * promotion to Ready.
     */
    private suspend fun observeSpotUpdates() {
        spotLocationRepository.observeSpotInfo()
            .map { it.spots }
            .collect { spots ->
                updateMapState(
                    when (val currState = mapState) {
                        is MapState.Loading -> currState.copy(spots = spots)
                        is MapState.Ready -> currState.copy(spots = spots)
                    }
                )
            }
    }

    /**
     * Only a Loading state changes here. If spots and venues are already present, this single flag
     * flip promotes it to Ready.
     */
    fun onSurfaceCreated() {
        updateMapState(
            when (val currentState = mapState){
                is MapState.Loading -> currentState.copy(mapInitialized = true)
                is MapState.Ready -> currentState
            }
        )
    }

    /**
     * mapState is assigned before any early return, so partial data is always kept. Example:
     * Loading with mapInitialized true and spots set but venues null stays stored as that Loading
     * state. When venues arrive, the recursive call builds Ready with firstLoad true.
     */
    private fun updateMapState(newState: MapState){
        val previousState = mapState
        mapState = newState
        when(newState) {
            is MapState.Loading -> {
                if(!newState.mapInitialized) return
                updateMapState(
                    MapState.Ready(
                        firstLoad = true,
                        spots = newState.spots ?: return,
                        venues = newState.venues ?: return,
                        selectedItem = newState.selectedItem,
                        boundingBox = newState.boundingBox
                    )
                )
            }
            is MapState.Ready -> {
                // initial map focus logic
                if (newState.firstLoad) {
                    // firstLoad is cleared in the stored state so later updates do not refocus.
                    // The local newState still has firstLoad true, so below the previous selection
                    // counts as null. As a result, a selection carried over from Loading is
                    // selected and focused again on the new map.
                    mapState = newState.copy(firstLoad = false)
                    // The stored viewport wins. Otherwise the box is computed from the city and
                    // all spots.
                    val boundingBox = newState.boundingBox ?: getBoundingBox(city, newState.spots)
                    mapView.focusOnRegion(boundingBox.toSKBoundingBox(), newState.boundingBox == null)
                    mapView.showLocation(locationManager.location)
                }
                val previousSelectedItem = if(newState.firstLoad) null else previousState.selectedItem
                // Items are compared with !=, so re-selecting an equal item causes no deselect or
                // refocus.
                if(previousSelectedItem != newState.selectedItem){
                    showSelection(previousSelectedItem, newState.selectedItem)
                }
                // Spots and venues are handed to the annotation presenter on every Ready update,
                // whichever field changed.
                annotationPresenter.setSpots(newState.spots)
                annotationPresenter.setMyLocations(newState.venues)
            }
        }
    }


    /**
     * The old item is deselected before the new one is selected. A null new item only deselects,
     * and the camera moves only for a non-null new selection.
     */
    private fun showSelection(oldSelectedItem: Item?, selectedItem: Item?){
        if (oldSelectedItem is Item.SpotItem) {
            annotationPresenter.onSpotDeselected(oldSelectedItem.spot)
        }
        if (oldSelectedItem is Item.VenueItem) {
            annotationPresenter.onVenueDeselected(oldSelectedItem.venue)
        }
        if (selectedItem is Item.SpotItem) {
            annotationPresenter.onSpotSelected(selectedItem.spot)
            mapView.focusOnSpot(selectedItem.spot)
        } else if (selectedItem is Item.VenueItem) {
            annotationPresenter.onMySpotSelected(selectedItem.venue)
            mapView.focusOnVenue(selectedItem.venue)
        }
    }

    /**
     * Listeners are removed first. The state is then demoted, so later spot emissions only update
     * stored data until a surface is created again.
     */
    fun onViewDestroyed() {
        venueRepository.removeListener(this)
        locationManager.unregister(this)
        updateMapState(
            when (val currentState = mapState){
                is MapState.Loading -> currentState.copy(mapInitialized = false)
                is MapState.Ready -> MapState.Loading(
                    mapInitialized = false,
                    spots = currentState.spots,
                    venues = currentState.venues,
                    selectedItem = currentState.selectedItem,
                    boundingBox = currentState.boundingBox
                )
            }
        )
    }

    /**
     * Only each item's myLocation is kept for the map.
     */
    override fun onMyLocationsChanged(venues: List<VenueListItem>) {
        val venueItems = venues.map {
            it.myLocation
        }
        updateMapState(
            when (val currentState = mapState){
                is MapState.Loading -> currentState.copy(venues = venueItems)
                is MapState.Ready -> currentState.copy(venues = venueItems)
            }
        )
    }

    /**
     * Location fixes go straight to the view and are not stored in the state.
     */
    override fun onLocationChanged(location: Location?) {
        mapView.showLocation(location)
    }

    fun onSpotSelected(spot: Spot) {
        updateMapState(
            when (val currentState = mapState){
                is MapState.Loading -> currentState.copy(selectedItem = Item.create(spot))
                is MapState.Ready -> currentState.copy(selectedItem = Item.create(spot))
            }
        )
    }

    fun onSpotDeselected(spot: Spot) {
        // Ignores a deselect for a spot that is not the current selection. Example: select A, then
        // B, then a late deselect of A arrives; B stays selected.
        if ((mapState.selectedItem as? Item.SpotItem)?.spot != spot) return

        updateMapState(
            when(val currentState = mapState){
                is MapState.Loading -> currentState.copy(selectedItem = null)
                is MapState.Ready -> currentState.copy(selectedItem = null)
            }
        )
    }

    fun onVenueSelected(venue: MyLocation) {
        updateMapState(
            when (val currentState = mapState){
                is MapState.Loading -> currentState.copy(selectedItem = Item.create(venue))
                is MapState.Ready -> currentState.copy(selectedItem = Item.create(venue))
            }
        )
    }

    fun onVenueDeselected(venue: MyLocation) {
        // Same guard as for spots, so a stale venue deselect cannot clear a newer selection.
        if ((mapState.selectedItem as? Item.VenueItem)?.venue != venue) return
        updateMapState(
            when(val currentState = mapState){
                is MapState.Loading -> currentState.copy(selectedItem = null)
                is MapState.Ready -> currentState.copy(selectedItem = null)
            }
        )
    }

    /**
     * Stored without redrawing because the box comes from the map's own movement.
     */
    fun onBoundingBoxChanged(skBoundingBox: SKBoundingBox) {
        val boundingBox = skBoundingBox.toBoundingBox()
        mapState= when (val currentState = mapState){
            is MapState.Loading -> currentState.copy(boundingBox = boundingBox)
            is MapState.Ready -> currentState.copy(boundingBox = boundingBox)
        }
    }

    /**
     * The spot lookup runs first, and each return leaves the whole function. A venue is looked up
     * only when the annotation is not a spot, and an annotation matching neither does nothing.
     */
    fun onAnnotationSelected(skAnnotation: SKAnnotation) {
        annotationPresenter.getSpot(skAnnotation)?.let { spot ->
            navigationController.onSpotClicked(spot)
            return
        }

        annotationPresenter.getVenue(skAnnotation)?.let { venue ->
            navigationController.onVenueClicked(venue)
            return
        }
    }

    fun onMapClicked() {
        navigationController.onMapSurfaceClicked()
    }

    /**
     * Ignores the stored viewport and refits to the city and current spots, passing true as the
     * second focusOnRegion argument.
     */
    fun onOverviewButtonClicked() {
        val spots = when(val currentState = mapState){
            is MapState.Loading -> currentState.spots
            is MapState.Ready -> currentState.spots
        }
        val boundingBox = getBoundingBox(city, spots)
        mapView.focusOnRegion(boundingBox.toSKBoundingBox(), true)
    }

}
