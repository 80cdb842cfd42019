/*
 * Shows spot details as pages of a ViewPager set up with bottom sheet behaviour. On view creation
 * the pager gets an empty adapter and the saved page, then a main-thread coroutine builds the spot
 * list once from location, sorting and spot info, swaps in a new adapter and scrolls to the
 * requested spot or the saved page. showSpot records a spot to show and rebuilds while a view
 * exists, and onHide clears it and empties the pager. Page selection updates the saved position,
 * tells the navigation controller which spot is open and records analytics.
 */
package com.galmera.galmera.city.details

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.bottomsheet.setupBottomSheetBehavior
import com.galmera.galmera.R
import com.galmera.galmera.city.MainCityActivity
import com.galmera.galmera.city.SpotLocationRepository
import com.galmera.galmera.city.getDistanceTo
import com.galmera.galmera.city.navigation.NavigationController
import com.galmera.galmera.city.sortWith
import com.galmera.galmera.data.SpotInfo
import com.galmera.galmera.data.SpotLocation
import com.galmera.galmera.data.model.City
import com.galmera.galmera.data.model.Spot
import com.galmera.galmera.location.Distance
import com.galmera.galmera.location.LocationManager
import com.galmera.galmera.util.analytics.AnalyticsTracker
import com.galmera.galmera.util.analytics.DetailTracker
import com.galmera.galmera.util.forceDispatchApplyWindowInsets

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DetailsPagerFragment : Fragment(R.layout.details_pager_fragment), ViewPager.OnPageChangeListener {
    companion object {
        const val TAG = "ArticlesPagerFragment"

        fun newInstance(): DetailsPagerFragment {
            return DetailsPagerFragment()
        }
    }

    @Inject
    lateinit var locationManager: LocationManager

    @Inject
    lateinit var spotLocationRepository: SpotLocationRepository

    @Inject
    lateinit var navigationController: NavigationController

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var detailTracker: DetailTracker

    /**
     * Saved and restored through StateSaver in onCreate and onSaveInstanceState, and used as the
     * target page when no spot has been requested.
     */
    @State
    @JvmField
    var currentPagerPosition: Int = 0

    @Inject
    lateinit var city: City

    private lateinit var adapter: DetailsPagerAdapter

    /**
     * Spot to scroll to once the list is built; null means fall back to currentPagerPosition.
     */
    private var spot: Spot? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (context as MainCityActivity).component.detailPagerComponent().inject(this)
        // The pager needs an adapter before the sorted list arrives, so it starts with an empty
        // one.
        adapter = DetailsPagerAdapter(childFragmentManager, emptyList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StateSaver.restoreInstanceState(this, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ViewPager>(R.id.details_pager).setupBottomSheetBehavior()
        requireView().findViewById<ViewPager>(R.id.details_pager).adapter = adapter
        requireView().findViewById<ViewPager>(R.id.details_pager).setCurrentItem(currentPagerPosition, false)
        requireView().findViewById<ViewPager>(R.id.details_pager).addOnPageChangeListener(this)
        forceDispatchApplyWindowInsets(requireView().findViewById<ViewPager>(R.id.details_pager))
        // The view lifecycle scope cancels this load if the view is destroyed before the first
        // list arrives.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            updateViewPager()
        }
    }

    override fun onDestroyView() {
        // Detached before super so the listener is removed while the view still exists.
        requireView().findViewById<ViewPager>(R.id.details_pager).removeOnPageChangeListener(this)
        super.onDestroyView()
    }

    // Takes the first sorted spot list built from location, sorting and spot info, then shows it in the pager.
    private suspend fun updateViewPager() {
        // combine emits only after all three flows have emitted once, and first() then cancels
        // them, so later changes do not refresh the pager. With no known location each spot gets a
        // null distance before sorting.
        val spotList =
            combine(locationManager.observe(), spotLocationRepository.observeSorting(), spotLocationRepository.observeSpotInfo()) { lastLocation, sorting, result ->
                result.spots
                    .map { createSpotLocation(it, result, lastLocation) }
                    .sortWith(sorting)
            }
                .distinctUntilChanged()
                .map { spots -> spots.map { it.spot } }
                .first()

        // A fresh adapter replaces the old one, and onPageSelected reads its spots, so the swap
        // has to come before scrolling.
        adapter = DetailsPagerAdapter(childFragmentManager, spotList)
        requireView().findViewById<ViewPager>(R.id.details_pager)?.adapter = adapter
        scrollToSpot(spot)
    }

    private fun createSpotLocation(spotInfo: SpotInfo, result: SpotLocationRepository.Result, lastLocation: Location?): SpotLocation {
        return SpotLocation(
            spot = spotInfo.spot,
            category = result.category,
            distance = lastLocation?.let { spotInfo.spot.getDistanceTo(it, Distance.Unit.KILOMETERS) },
            isFavorite = spotInfo.favorite
        )
    }

    private fun scrollToSpot(spot: Spot?) {
        val position = if (spot != null) {
            adapter.indexOf(spot)
        } else {
            currentPagerPosition
        }
        // A spot missing from the list gives a negative index, and the pager is then left where it
        // is. A null spot goes to the stored (possibly restored) page.
        if (position >= 0) {
            requireView().findViewById<ViewPager>(R.id.details_pager)?.setCurrentItem(position, false)
        }
    }

    fun showSpot(spot: Spot) {
        this.spot = spot
        if (view != null) {
            // The spot field is read only when the list is ready, so if showSpot is called twice
            // before loading ends, each launched update scrolls to the later spot.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                updateViewPager()
            }
        }
    }

    fun onHide() {
        spot = null
        if (isAdded) {
            adapter = DetailsPagerAdapter(childFragmentManager, emptyList())
            // A restored fragment is added before its view is created.
            view?.findViewById<ViewPager>(R.id.details_pager)?.adapter = adapter
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // A swipe is counted only for a real page change; re-selecting the stored page, say 2
        // after restore, records a page view only.
        if (position != currentPagerPosition) {
            detailTracker.trackSwipe()
        }
        currentPagerPosition = position
        // The position indexes the current adapter's list, which is the one the pager shows.
        navigationController.onSpotOpened(adapter.spots[position])
        detailTracker.trackPageView()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
