/*
 * Keeps the map's spot and personal-venue annotations in step with the data shown. Spot lists are
 * diffed against the current annotations by unique id on a background AsyncTask, and only the
 * added and removed ones are sent to the view; personal venues are removed and re-added in full.
 * Selection swaps an item's annotation for one built with a selected marker. The stored selection
 * decides which marker, and so which id, later lookups use.
 */
package com.galmera.galmera.city.map

import android.os.AsyncTask
import com.zentatec.ngx.SKCoordinate
import com.zentatec.ngx.map.SKAnnotation
import com.galmera.galmera.data.SpotInfo
import com.galmera.galmera.data.favorites.FavoriteManager
import com.galmera.galmera.data.model.MyLocation
import com.galmera.galmera.data.model.Spot
import com.galmera.galmera.util.di.FragmentScope
import javax.inject.Inject

@FragmentScope
class AnnotationPresenter @Inject constructor(
    private val favoriteManager: FavoriteManager,
    private val view: AnnotationsView
) {
    /**
     * Only the latest diff task matters; a newer setSpots cancels this one so its result is never
     * applied.
     */
    private var asyncTask: AsyncTask<Void, Void, Diff>? = null

    private var selected: Spot? = null
    private var selectedVenue: MyLocation? = null
    private val ids = IdMap()
    /**
     * Annotations currently treated as shown; replaced by each applied diff and patched by
     * selection changes.
     */
    private var annotations = emptyList<SpotAnnotation>()
    private var myLocations = emptyList<MyLocation>()

    fun setMyLocations(myLocations: List<MyLocation>) {
        // Old venues are removed using the marker each one currently has, so the id matches the
        // one used when it was added.
        this.myLocations.forEach {
            val marker =
            if (it == selectedVenue) Marker.MY_SPOT_SELECTED
            else Marker.MY_SPOT
            view.removeAnnotation(SKAnnotation(ids.getId(it, marker)))
        }

        this.myLocations = myLocations
        myLocations.forEach {
            val marker =
            if (it == selectedVenue) Marker.MY_SPOT_SELECTED
            else Marker.MY_SPOT

            val skAnnotation = SKAnnotation(ids.getId(it, marker))
            skAnnotation.annotationType = getMarker(marker)
            skAnnotation.location = SKCoordinate(it.latitude, it.longitude)

            view.addAnnotation(skAnnotation)
        }
    }

    fun setSpots(spots: List<SpotInfo>) {
        val selected = this@AnnotationPresenter.selected
        // A spot gets the selected marker only if it equals the stored selection, otherwise the
        // favourite or default marker.
        val newAnnotations = spots.map { createAnnotation(it, it.spot == selected) }
        processChanges(annotations, newAnnotations)
    }

    private fun processChanges(oldAnnotations: List<SpotAnnotation>, newAnnotations: List<SpotAnnotation>) {
        // Cancelling the pending task drops its result; the new diff is computed against
        // annotations, which only an applied diff or a selection change updates.
        asyncTask?.cancel(true)
        asyncTask = object : AsyncTask<Void, Void, Diff>() {
            override fun doInBackground(vararg params: Void?): Diff {
                return calculateDiff(oldAnnotations, newAnnotations)
            }

            override fun onPostExecute(diff: Diff) {
                handleDiffResult(diff)
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    private fun calculateDiff(oldAnnotations: List<SpotAnnotation>, newAnnotations: List<SpotAnnotation>): Diff {
        val removed = oldAnnotations.toMutableList()
        // Removed are old annotations whose uniqueID is absent from the new list, and added is the
        // reverse. E.g. old ids {1, 2} and new {2, 3} give removed {1} and added {3}, and id 2
        // stays untouched on the map.
        removed.retainAll { o -> newAnnotations.none { o.skAnnotation.uniqueID == it.skAnnotation.uniqueID } }
        val added = newAnnotations.toMutableList()
        added.retainAll { n -> oldAnnotations.none { n.skAnnotation.uniqueID == it.skAnnotation.uniqueID } }
        return Diff(newAnnotations, added, removed)
    }

    private fun handleDiffResult(diff: Diff) {
        // Runs on the main thread via onPostExecute, so the list and the view change together.
        annotations = diff.annotations

        diff.removed.forEach { view.removeAnnotation(it.skAnnotation) }
        diff.added.forEach { view.addAnnotation(it.skAnnotation) }
    }

    private fun createAnnotation(data: SpotInfo, isSelected: Boolean): SpotAnnotation = createAnnotation(data.spot, isSelected, data.favorite)

    private fun createAnnotation(spot: Spot, isSelected: Boolean, isFavorite: Boolean): SpotAnnotation {
        // Selected outranks favourite, so a selected favourite spot shows the selected marker.
        val marker =
        when {
            isSelected -> Marker.SELECTED
            isFavorite -> Marker.FAVORITE
            else -> Marker.DEFAULT
        }
        val id = ids.getId(spot, marker)
        val skAnnotation = SKAnnotation(id)
        skAnnotation.annotationType = getMarker(marker)
        skAnnotation.location = SKCoordinate(spot.latitude, spot.longitude)
        return SpotAnnotation(spot, skAnnotation)
    }

    private fun onSpotRemoved(spotAnnotation: SpotAnnotation) {
        annotations = annotations - spotAnnotation
        view.removeAnnotation(spotAnnotation.skAnnotation)
    }

    private fun onSpotAdded(spotAnnotation: SpotAnnotation) {
        annotations = annotations + spotAnnotation
        view.addAnnotation(spotAnnotation.skAnnotation)
    }

    fun onSpotSelected(spot: Spot) {
        val isFavorite = favoriteManager.isFavorite(spot.id)
        // Swaps the unselected annotation for the selected one; selected is set last so later
        // setSpots calls keep the selected marker.
        onSpotRemoved(createAnnotation(spot, false, isFavorite))
        onSpotAdded(createAnnotation(spot, true, isFavorite))
        selected = spot
    }

    fun onSpotDeselected(spot: Spot) {
        // Clearing only on a match leaves another spot's selection intact.
        if (selected == spot) selected = null
        val isFavorite = favoriteManager.isFavorite(spot.id)
        onSpotRemoved(createAnnotation(spot, true, isFavorite))
        onSpotAdded(createAnnotation(spot, false, isFavorite))
    }

    fun getSpot(skAnnotation: SKAnnotation) =
    annotations.firstOrNull { it.skAnnotation.uniqueID == skAnnotation.uniqueID }?.spot

    fun getVenue(skAnnotation: SKAnnotation): MyLocation? =
    myLocations.firstOrNull {
        val marker = if (it == selectedVenue) Marker.MY_SPOT_SELECTED else Marker.MY_SPOT
        skAnnotation.uniqueID == ids.getId(it, marker)
    }

    fun onMySpotSelected(selectedLocation: MyLocation) {
        view.removeAnnotation(SKAnnotation(ids.getId(selectedLocation, Marker.MY_SPOT)))
        val skAnnotation = SKAnnotation(ids.getId(selectedLocation, Marker.MY_SPOT_SELECTED))
        skAnnotation.annotationType = getMarker(Marker.MY_SPOT_SELECTED)
        skAnnotation.location = SKCoordinate(selectedLocation.latitude, selectedLocation.longitude)
        view.addAnnotation(skAnnotation)

        selectedVenue = selectedLocation
    }

    fun onVenueDeselected(selectedLocation: MyLocation) {
        if (selectedLocation == selectedVenue) {
            // The swap back happens only for the stored selection, while selectedVenue is cleared
            // in every case.
            view.removeAnnotation(SKAnnotation(ids.getId(selectedLocation, Marker.MY_SPOT_SELECTED)))
            val skAnnotation = SKAnnotation(ids.getId(selectedLocation, Marker.MY_SPOT))
            skAnnotation.annotationType = getMarker(Marker.MY_SPOT)
            skAnnotation.location = SKCoordinate(selectedLocation.latitude, selectedLocation.longitude)
            view.addAnnotation(skAnnotation)
        }

        selectedVenue = null
    }
}

// SKAnnotation annotation type ids
private fun getMarker(marker: Marker): Int = when(marker) {
    Marker.DEFAULT -> 38
    Marker.FAVORITE -> 39
    Marker.SELECTED -> 33
    Marker.MY_SPOT -> 32
    Marker.MY_SPOT_SELECTED -> 47
}
