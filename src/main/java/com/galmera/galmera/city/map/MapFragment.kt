/*
 * Hosts the Zentatec map in a fragment and connects it to MapPresenter in both directions. On
 * attach it builds a Dagger subcomponent whose module binds this fragment as both the
 * AnnotationsView and the MapView. An inner listener passes surface creation, annotation
 * selection, taps and region changes to the presenter. The annotation, focus and location methods
 * implement those view interfaces and act on surfaceView, which is set only between surface
 * creation and onDestroyView, so most map calls do nothing outside that window. The visible
 * bounding box is saved in the instance state and returned to the presenter on re-creation. A
 * location-permission banner is shown or hidden as the permission changes.
 */
package com.galmera.galmera.city.map

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zentatec.ngx.SKCoordinate
import com.zentatec.ngx.map.SKAnimationSettings
import com.zentatec.ngx.map.SKAnnotation
import com.zentatec.ngx.map.SKBoundingBox
import com.zentatec.ngx.map.SKCoordinateRegion
import com.zentatec.ngx.map.SKMapInternationalizationSettings
import com.zentatec.ngx.map.SKMapSurfaceView
import com.zentatec.ngx.map.SKMapViewHolder
import com.zentatec.ngx.map.SKScreenPoint
import com.zentatec.ngx.map.maplistener.SKAnnotationListener
import com.zentatec.ngx.map.maplistener.SKCompassListener
import com.zentatec.ngx.map.maplistener.SKGLInitializationListener
import com.zentatec.ngx.map.maplistener.SKMapRegionChangedListener
import com.zentatec.ngx.map.maplistener.SKMapSurfaceCreatedListener
import com.zentatec.ngx.map.maplistener.SKMapTapListener
import com.zentatec.ngx.positioner.SKPosition
import com.zentatec.ngx.positioner.SKPositionerManager
import com.zentatec.ngx.util.SKLanguage
import com.galmera.galmera.R
import com.galmera.galmera.city.MainCityActivity
import com.galmera.galmera.data.model.MyLocation
import com.galmera.galmera.data.model.Spot
import com.galmera.galmera.initialization.ZentatecInitializationHelper
import com.galmera.galmera.location.PermissionHelper
import com.galmera.galmera.util.dimension
import com.galmera.galmera.util.dip
import com.galmera.galmera.util.setOnSingleClickListener
import javax.inject.Inject
import timber.log.Timber

class MapFragment : Fragment(), PermissionHelper.PermissionListener, AnnotationsView, MapView,
        ZentatecInitializationHelper.ZentatecListener {

    /**
     * Filled by component.inject in onAttach, so they are usable from onCreate onward.
     */
    @Inject lateinit var mapPresenter: MapPresenter
    @Inject lateinit var permissionHelper: PermissionHelper
    @Inject lateinit var zentatecInitializationHelper: ZentatecInitializationHelper

    private lateinit var component: MapComponent
    /**
     * Set in onSurfaceCreated and cleared in onDestroyView. Null-safe calls on it skip map work
     * while no surface exists.
     */
    private var surfaceView: SKMapSurfaceView? = null

    companion object {
        /**
         * Bundle key under which the presenter's bounding box is saved in onSaveInstanceState and
         * read back in onCreate.
         */
        private const val SS_BOUNDING_BOX = "ss_bounding_box"
        /**
         * Duration passed to animateToBearing when the compass resets the map.
         */
        private const val MAP_ANIMATION_DURATION = 150
        /**
         * Duration passed to animateToLocation when focusing on a spot or venue.
         */
        private const val FOCUS_ANIMATION_DURATION = 300
        /**
         * Padding per side for focusOnRegion, converted through dip.
         */
        private const val MAP_OVERVIEW_PADDING_DIP = 32

        const val FRAGMENT_TAG = "MapFragment"

        fun newInstance(): MapFragment {
            return MapFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be MainCityActivity because the cast throws otherwise. The module receives
        // this fragment twice, once for each view interface.
        component = (context as MainCityActivity).component
                .mapComponent()
                .mapModule(MapModule(this, this))
                .build()
        // Injection happens here because onAttach runs before onCreate, which already uses
        // mapPresenter and zentatecInitializationHelper.
        component.inject(this)
    }

    /**
     * Restores the presenter's bounding box (null on a fresh start) before any view exists, then
     * registers for Zentatec events and resumes the session. The listener is removed again in
     * onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // extract bounding box if it exists
        val boundingBox = savedInstanceState?.getParcelable(SS_BOUNDING_BOX) as BoundingBox?
        mapPresenter.restore(boundingBox)

        zentatecInitializationHelper.addListener(this)

        zentatecInitializationHelper.resumeSession()
    }

    /**
     * Only logs whether the view is built fresh or from saved state, then inflates without
     * attaching to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (savedInstanceState == null) {
            Timber.i("Inflating map View for new instance")
        } else {
            Timber.i("Inflating map View for savedInstanceState")
        }
        return inflater.inflate(R.layout.map_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroyView, so permission callbacks only arrive while the
        // view exists.
        permissionHelper.register(this)

        // Configures the map holder: the scale view, the attribution placement and its listeners.
        requireView().findViewById<SKMapViewHolder>(R.id.skMapViewHolder).run {
            setScaleViewEnabled(true)
            setAttributionsLayout(requireView().findViewById<SKMapViewHolder>(R.id.skMapViewHolder).context,
                    SKMapViewHolder.SKAttributionPosition.BOTTOM_RIGHT)
            setScaleViewPosition(0, 0, 9, 12)

            // One MapSurfaceListener instance serves all six listener interfaces it implements.
            // The internationalisation and screenshot callbacks get empty lambdas.
            MapSurfaceListener().run {
                setCompassListener(this)
                setGLInitializationListener(this)
                setInternationalisationListener { }
                setMapAnnotationListener(this)
                setMapRegionChangedListener(this)
                setMapScreenshotListener { }
                setMapSurfaceCreatedListener(this)
                setMapTapListener(this)
            }

            // Removes the attribution block's right and bottom padding and positions it with
            // margins from dimension resources; see attributionsLayout for how the block is found.
            attributionsLayout.let {
                it.setPadding(
                        it.paddingLeft,
                        it.paddingTop,
                        0,
                        0
                )

                it.layoutParams = (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = dimension(R.dimen.city_map_attribution_margin_bottom)
                    rightMargin = dimension(R.dimen.city_map_attribution_margin_right)
                }
            }
        }

        // show or hide location permission UI without animation
        updateLocationPermissionsView(false)

        // initialise presenter
        mapPresenter.onViewCreated(viewLifecycleOwner.lifecycleScope)

        // set listeners
        requireView().findViewById<TextView>(R.id.map_location_permission).setOnSingleClickListener {
            permissionHelper.requestLocationPermission()
        }
        requireView().findViewById<ImageView>(R.id.map_overview_btn).setOnSingleClickListener {
            mapPresenter.onOverviewButtonClicked()
        }
    }

    /**
     * The holder must follow the fragment's resume and pause. It resumes after super.onResume and
     * pauses before super.onPause.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<SKMapViewHolder>(R.id.skMapViewHolder).onResume()
    }

    override fun onPause() {
        requireView().findViewById<SKMapViewHolder>(R.id.skMapViewHolder).onPause()
        super.onPause()
    }

    /**
     * Tears down in order: stops permission callbacks, tells the presenter, releases the drawing
     * surface and drops surfaceView so later map calls become no-ops.
     */
    override fun onDestroyView() {
        permissionHelper.unregister(this)
        mapPresenter.onViewDestroyed()
        surfaceView?.holder?.surface?.release()
        surfaceView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        zentatecInitializationHelper.removeListener(this)
        super.onDestroy()
    }

    /**
     * Whatever bounding box the presenter holds at this point is what onCreate restores.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(SS_BOUNDING_BOX, mapPresenter.boundingBox)
        super.onSaveInstanceState(outState)
    }

    ///////////////////////////////////////////////////////////////////////////
    // map listeners
    ///////////////////////////////////////////////////////////////////////////

    private inner class MapSurfaceListener : SKAnnotationListener, SKCompassListener,
            SKMapSurfaceCreatedListener, SKGLInitializationListener, SKMapTapListener,
            SKMapRegionChangedListener {

        /**
         * Resets the bearing to 0, turning the map back to north.
         */
        override fun onCompassSelected() {
            requireView().findViewById<SKMapViewHolder>(R.id.skMapViewHolder)?.run {
                mapSurfaceView?.animateToBearing(0f, true, MAP_ANIMATION_DURATION)
            }
        }

        /**
         * surfaceView is set and configured before the presenter hears of the surface, so map
         * calls it makes in response find a surface; focusOnRegion would throw on null.
         */
        override fun onSurfaceCreated(skMapViewHolder: SKMapViewHolder) {
            surfaceView = skMapViewHolder.mapSurfaceView
            applyViewSettings(skMapViewHolder.mapSurfaceView)
            mapPresenter.onSurfaceCreated()
        }

        /**
         * GL failures are only logged, with no recovery here.
         */
        override fun onGLInitializationError(errorMessage: String) {
            Timber.e("Could not initialize GL: $errorMessage")
        }

        /**
         * Shows the accuracy circle and current position, keeps inertia for panning only, and
         * turns off rotation, the heading indicator, the compass and house numbers. Labels appear
         * in English with local names alongside and a local fallback.
         */
        private fun applyViewSettings(surfaceView: SKMapSurfaceView) {
            surfaceView.run {
                showAccuracyCircle(true)
                showHeadingIndicator(false)

                mapSettings.run {
                    isInertiaPanningEnabled = true
                    isInertiaZoomingEnabled = false
                    isInertiaRotatingEnabled = false
                    isHouseNumbersShown = false
                    isMapRotationEnabled = false
                    isCurrentPositionShown = true
                    isCompassShown = false

                    mapInternationalizationSettings = SKMapInternationalizationSettings().run {
                        primaryLanguage = SKLanguage.LANGUAGE_EN
                        fallbackLanguage = SKLanguage.LANGUAGE_LOCAL
                        firstLabelOption = SKMapInternationalizationSettings.SKMapInternationalizationOption.MAP_INTERNATIONALIZATION_OPTION_INTL
                        secondLabelOption = SKMapInternationalizationSettings.SKMapInternationalizationOption.MAP_INTERNATIONALIZATION_OPTION_LOCAL
                        isShowBothLabels = true
                        isBackupTranslit = false
                        // run returns the configured settings object, so that object is what gets
                        // assigned.
                        this
                    }
                }
            }
        }

        /**
         * Called when the user selects an annotation
         */
        override fun onAnnotationSelected(annotation: SKAnnotation) {
            mapPresenter.onAnnotationSelected(annotation)
        }

        override fun onSingleTap(screenPoint: SKScreenPoint) {
            // Any single tap on the map goes to the presenter regardless of where it lands; double
            // taps and long presses are ignored below.
            mapPresenter.onMapClicked()
        }

        override fun onMapRegionChangeStarted(skCoordinateRegion: SKCoordinateRegion) {}
        override fun onMapRegionChangeEnded(skCoordinateRegion: SKCoordinateRegion) {}
        override fun onDoubleTap(screenPoint: SKScreenPoint) {}
        override fun onLongPress(screenPoint: SKScreenPoint) {}

        /**
         * Region updates without a region are dropped. Otherwise updateMapArea converts the region
         * into the SDK's bounding box for the presenter.
         */
        override fun onMapRegionChanged(skCoordinateRegion: SKCoordinateRegion?) {
            skCoordinateRegion?.let {
                updateMapArea(it)
            }
        }

        /**
         * Looks the holder up again to ask its surface for the box that covers the region.
         */
        private fun updateMapArea(region: SKCoordinateRegion?) {
            requireView().findViewById<SKMapViewHolder>(R.id.skMapViewHolder)?.run {
                if (region != null) {
                    val skBoundingBox = mapSurfaceView.getBoundingBoxForRegion(region)
                    mapPresenter.onBoundingBoxChanged(skBoundingBox)
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // location permission
    ///////////////////////////////////////////////////////////////////////////

    override fun showLocation(location: Location?) {
        // A null location hides the current-position marker and reports nothing. Otherwise the fix
        // is reported and shown as the current position.
        surfaceView?.run {
            mapSettings.apply {
                isCurrentPositionShown = location != null
            }

            location?.run {
                val coordinate = SKCoordinate(latitude, longitude)

                // need to make sure Zentatec knows about the location, even if we don't want to use its internal location
                // stuff for displaying the view
                SKPosition(coordinate).run {
                    // The Location's bearing becomes the heading, and its single accuracy value
                    // fills both horizontal and vertical accuracy.
                    heading = bearing
                    horizontalAccuracy = accuracy
                    verticalAccuracy = accuracy
                    SKPositionerManager.getInstance().reportNewGPSPosition(this)
                }

                // set as current position
                setPositionAsCurrent(coordinate, accuracy, false)
            }
        }
    }

    /**
     * Permission changes animate the banner, unlike the first update in onViewCreated, which has
     * no animation.
     */
    override fun onPermissionsChanged() {
        updateLocationPermissionsView(true)
    }

    private fun updateLocationPermissionsView(animated: Boolean) {
        if (permissionHelper.hasLocationPermission()) {
            hideLocationPermissionsView(animated)
        } else {
            showLocationPermissionsView(animated)
        }
    }

    /**
     * Returns early when the banner is already visible, so repeated calls neither reset the text
     * nor restart the animation.
     */
    private fun showLocationPermissionsView(animated: Boolean) {
        if (requireView().findViewById<TextView>(R.id.map_location_permission).visibility == View.VISIBLE) {
            return
        }

        // show the view
        requireView().findViewById<TextView>(R.id.map_location_permission).visibility = View.VISIBLE

        // highlight part of the text
        val text = getString(R.string.map_location_permission)
        val highlightText = getString(R.string.map_location_permission_highlight)
        // The highlight string must occur in the full text, since indexOf returns -1 otherwise and
        // setSpan rejects that range. For example, a 15-character highlight at index 7 colours
        // characters 7 to 21.
        val start = text.indexOf(highlightText)
        val end = start + highlightText.length
        SpannableString(text).also {
            it.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.sbl_blue)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.also {
            requireView().findViewById<TextView>(R.id.map_location_permission).text = it
        }

        // animate
        if (animated) {
            // Starts at 30% opacity, shifted up by its own measured height, then slides down into
            // place at full opacity over the platform's short animation time.
            requireView().findViewById<TextView>(R.id.map_location_permission).apply {
                alpha = .3f
                translationY = (requireView().findViewById<TextView>(R.id.map_location_permission).measuredHeight * -1).toFloat()
            }.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                    .start()
        }
    }

    /**
     * A banner that is already gone is left alone. When animated, the view fades and slides up by
     * its height, and it only becomes GONE when the animation ends.
     */
    private fun hideLocationPermissionsView(animated: Boolean) {
        if (requireView().findViewById<TextView>(R.id.map_location_permission).visibility == View.GONE) {
            return
        }

        // animate
        if (animated) {
            requireView().findViewById<TextView>(R.id.map_location_permission).animate()
                    .alpha(0f)
                    .translationY((requireView().findViewById<TextView>(R.id.map_location_permission).measuredHeight * -1).toFloat())
                    .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            requireView().findViewById<TextView>(R.id.map_location_permission).visibility = View.GONE
                        }
                    })
                    .start()
        }

        // hide the view
        else {
            requireView().findViewById<TextView>(R.id.map_location_permission).visibility = View.GONE
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // annotations view
    ///////////////////////////////////////////////////////////////////////////

    override fun addAnnotation(annotation: SKAnnotation) {
        // Added without animation; with no surface the call is dropped.
        surfaceView?.addAnnotation(annotation, SKAnimationSettings.ANIMATION_NONE)
    }

    override fun removeAnnotation(annotation: SKAnnotation) {
        // Removal is by the annotation's uniqueID, so the passed object only needs the same ID as
        // the one that was added.
        surfaceView?.deleteAnnotation(annotation.uniqueID)
    }

    /**
     * These four selection methods only forward venue and spot selection changes to the presenter.
     */
    fun onVenueSelected(myLocation: MyLocation) {
        mapPresenter.onVenueSelected(myLocation)
    }

    fun onVenueDeselected(venue: MyLocation) {
        mapPresenter.onVenueDeselected(venue)
    }

    fun onSpotSelected(newFocus: Spot) {
        mapPresenter.onSpotSelected(newFocus)
    }

    fun onSpotDeselected(spot: Spot) {
        mapPresenter.onSpotDeselected(spot)
    }

    ///////////////////////////////////////////////////////////////////////////
    // map view
    ///////////////////////////////////////////////////////////////////////////

    override fun focusOnSpot(spot: Spot) {
        // Pans to the spot's coordinates over FOCUS_ANIMATION_DURATION, and is skipped while there
        // is no surface.
        SKCoordinate(spot.latitude, spot.longitude).also {
            surfaceView?.animateToLocation(it, FOCUS_ANIMATION_DURATION)
        }
    }

    override fun focusOnRegion(skBoundingBox: SKBoundingBox, withPadding: Boolean) {
        // Unlike the other map calls, this one needs a surface and throws if surfaceView is null.
        // When padding is requested, it is the same on all four sides.
        surfaceView!!.run {
            val padding = if (withPadding) {
                dip(MAP_OVERVIEW_PADDING_DIP).toInt()
            } else {
                0
            }

            fitBoundingBox(skBoundingBox, padding, padding, padding, padding)
        }
    }

    /**
     * Animates to the venue's coordinates in the same way as focusOnSpot.
     */
    override fun focusOnVenue(selectedLocation: MyLocation) {
        surfaceView?.animateToLocation(
                SKCoordinate(selectedLocation.latitude, selectedLocation.longitude),
                FOCUS_ANIMATION_DURATION)
    }

    /**
     * Zentatec readiness and map version updates need no handling here.
     */
    override fun onZentatecReady() {}
    override fun onStartMapVersionUpdate() {}
}

/**
 * Takes the holder's first LinearLayout child as the attribution block; first throws
 * NoSuchElementException when the holder has none.
 */
private val SKMapViewHolder.attributionsLayout
    get() = (0 until childCount).map { getChildAt(it) }.first { it is LinearLayout } as LinearLayout
