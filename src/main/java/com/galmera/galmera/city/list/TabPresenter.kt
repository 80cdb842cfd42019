/*
 * Connects the city list's tab bar, search action and bottom-sheet list state to the spot and
 * venue repositories, and renders through TabView. onViewCreated must run first: it selects the
 * tab that matches the repository's current filter and starts collecting spot updates. Each update
 * retints the view and refreshes the search hint. Choosing a tab rewrites the repository filter,
 * and query text goes to both repositories. Menu buttons and tab reselection depend on the shared
 * OverviewState list state.
 */
package com.galmera.galmera.city.list

import android.view.MenuItem

import androidx.appcompat.widget.SearchView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.galmera.galmera.city.Filter
import com.galmera.galmera.city.SpotLocationRepository
import com.galmera.galmera.city.navigation.NavigationController
import com.galmera.galmera.util.di.FragmentScope
import com.galmera.galmera.venue.VenueRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@FragmentScope
class TabPresenter @Inject constructor(
    private val spotLocationRepository: SpotLocationRepository,
    private val venueRepository: VenueRepository,
    private val navigationController: NavigationController,
    private val overviewState: OverviewState,
    private val view: TabView
) : MenuItem.OnActionExpandListener, SearchView.OnQueryTextListener, TabLayout.OnTabSelectedListener {

    private var selectedTab = Tab.ALL_SPOTS

    fun onViewCreated(coroutineScope: CoroutineScope) {
        view.selectTab(spotLocationRepository.filter.getTab())
        coroutineScope.launch {
            observeSpotUpdates()
        }
    }

    /**
     * Suspends while the flow is collected, so it ends only with the scope given to onViewCreated
     * or when the flow completes.
     */
    private suspend fun observeSpotUpdates() {
        spotLocationRepository.observeSpotInfo().collect {
            updateSearchView()
            view.tint(it.category)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Maps by position, so the tab order in the layout must match the declaration order of
        // Tab; a position past the last Tab throws.
        showTab(Tab.values()[tab.position])
    }

    private fun showTab(tab: Tab) {
        selectedTab = tab
        spotLocationRepository.filter = when (tab) {
            Tab.ALL_SPOTS -> Filter.ALL_SPOTS
            Tab.FAVORITES -> Filter.FAVORITES
            // My locations applies no spot filter; getTab below maps NONE back to MY_LOCATIONS, so
            // the two mappings stay inverse.
            Tab.MY_LOCATIONS -> Filter.NONE
        }
        view.showContent(tab)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Only an expanded or collapsed list reacts to reselection. Any other state does nothing.
        when (overviewState.listState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                view.refreshContent()
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                navigationController.onMapTabReselected()
            }
        }
    }

    fun onPrepareOptionsMenu() {
        // Any other sheet state leaves both buttons unchanged.
        when (overviewState.listState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                view.showMenuListButton(false)
                view.showMenuMapButton(true)
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                view.showMenuListButton(true)
                view.showMenuMapButton(false)
            }
        }
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        view.showMenuListButton(false)
        view.showMenuMapButton(false)
        updateSearchView()
        navigationController.onSearchExpanded()
        return true
    }

    private fun updateSearchView() {
        view.setQueryHint(spotLocationRepository.category)
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        onPrepareOptionsMenu()
        // Restores the list or map button for the current sheet state, then lets the navigation
        // controller decide whether the search may collapse.
        return navigationController.onRequestSearchCollapse()
    }

    fun onSearchFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) view.hideKeyboard()
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        view.clearSearchFocus()
        // False leaves the submit to the SearchView's default handling; this listener only drops
        // focus.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Each change sends the same text to spots and venues, so both lists filter together.
        spotLocationRepository.setQuery(newText)
        venueRepository.query = newText
        return true
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
}

internal fun Filter.getTab(): Tab = when (this) {
    Filter.ALL_SPOTS -> Tab.ALL_SPOTS
    Filter.FAVORITES -> Tab.FAVORITES
    Filter.NONE -> Tab.MY_LOCATIONS
}
