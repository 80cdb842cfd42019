/*
 * Coordinates the toolbar and three bottom sheets: a spot list, a spot detail sheet and a venue
 * detail sheet. Each update method drives the view and then stores the new BottomSheetBehavior
 * state in OverviewState, so onCreate can replay the stored state after recreation. Opening a spot
 * or venue records the list state in listStateBeforeDetailShown, and returnToList hides both
 * sheets and restores that list state. A back press is offered to the venue sheet first, then the
 * detail sheet, then the list, and each handler returns whether it consumed the press.
 */
package com.galmera.galmera.city.list

import com.galmera.galmera.city.CategoryController
import com.galmera.galmera.city.navigation.NavigationController
import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.data.model.MyLocation
import com.galmera.galmera.data.model.Spot
import com.galmera.galmera.util.analytics.AnalyticsTracker
import com.galmera.galmera.util.di.ActivityScope
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING
import javax.inject.Inject

@ActivityScope
class OverviewPresenter @Inject constructor(
        private val detailSheetOffset: DetailSheetOffset,
        private val state: OverviewState,
        private val view: OverviewView,

        private val categoryController: CategoryController,
        private val analyticsTracker: AnalyticsTracker
) : NavigationController {
    /**
     * Set when search expands and cleared only when back reaches a hidden detail sheet; while it
     * is set, list state changes skip refreshing the toolbar options.
     */
    private var searchIsExpanded = false

    fun onCreate() {
        updateToolbar(state.toolbarVisible)
        updateListView(state.listState)
        updateDetailView(state.detailState, state.selectedSpot)
        updateVenueView(state.venueDetailState, state.selectedVenue)

        // Restore the slide offset of an expanded detail sheet
        if (state.selectedSpot != null && state.detailState == STATE_EXPANDED) {
            onDetailSheetSlide(1f)
        }
    }

    private fun updateToolbar(visible: Boolean) {
        when {
            visible -> view.showToolbar()
            visible.not() -> view.hideToolbar()
        }
        state.toolbarVisible = visible
    }

    /**
     * Only collapsed, expanded and hidden drive the view, but any value, including dragging or
     * settling, is still stored through onListStateChanged.
     */
    private fun updateListView(listState: Int) {
        when (listState) {
            STATE_COLLAPSED -> view.showListCollapsed()
            STATE_EXPANDED -> view.showListExpanded()
            STATE_HIDDEN -> view.hideList()
        }
        onListStateChanged(listState)
    }

    /**
     * A non-null spot is selected even when the requested state is hidden, and hideDetail then
     * clears it again. A null spot forces the hidden branch whatever detailState is, yet
     * detailState itself is still stored.
     */
    private fun updateDetailView(detailState: Int, selectedSpot: Spot?) {
        if (selectedSpot != null) {
            selectSpot(selectedSpot)
        }
        when {
            detailState == STATE_HIDDEN || selectedSpot == null -> {
                hideDetail()
            }
            detailState == STATE_COLLAPSED -> {
                view.showDetailCollapsed(selectedSpot)
            }
            detailState == STATE_EXPANDED -> {
                view.showDetailExpanded(selectedSpot)
            }
        }
        // Storing HIDDEN here clears the spot and, if the sheet was shown, returns to the list if the
        // venue sheet is hidden too.
        onDetailStateChanged(detailState)
    }

    /**
     * The venue sheet has no collapsed branch: a non-hidden state other than expanded leaves the
     * view untouched and selects nothing, though the state is still stored.
     */
    private fun updateVenueView(venueDetailState: Int, selectedVenue: MyLocation?) {
        when {
            venueDetailState == STATE_HIDDEN || selectedVenue == null -> {
                hideVenue()
            }
            venueDetailState == STATE_EXPANDED -> {
                selectVenue(selectedVenue)
                view.showVenueDetail(selectedVenue)
            }
        }
        onVenueDetailSheetStateChanged(venueDetailState)
    }

    /**
     * Example: with the venue sheet hidden and the detail sheet collapsed, the venue handler
     * returns false, and the detail handler returns to the list and consumes the press.
     */
    fun onBackPressed(): Boolean {
        return when {
            handleVenueBackButton() -> true
            handleDetailBackButton() -> true
            else -> handleListBackButton()
        }
    }

    /**
     * Only an expanded venue sheet consumes back; collapsed, hidden and moving states fall through
     * to the detail handler.
     */
    private fun handleVenueBackButton(): Boolean {
        return when (state.venueDetailState) {
            STATE_EXPANDED -> {
                returnToList()
                true
            }
            else -> false
        }
    }

    private fun handleDetailBackButton(): Boolean {
        return when (state.detailState) {
            // A sheet in motion consumes back without changing anything.
            STATE_DRAGGING,
            STATE_SETTLING -> true
            STATE_EXPANDED -> {
                // Example: a spot tapped while the list was expanded goes straight back to the
                // expanded list, while a spot tapped from a collapsed list needs a first back
                // press that only collapses the sheet.
                if (state.listStateBeforeDetailShown == STATE_EXPANDED) {
                    returnToList()
                } else {
                    updateDetailView(STATE_COLLAPSED, state.selectedSpot)
                }
                true
            }
            STATE_COLLAPSED -> {
                returnToList()
                true
            }
            // Only a hidden detail sheet passes back on, and doing so clears the search flag so
            // toolbar refreshes resume.
            STATE_HIDDEN -> {
                searchIsExpanded = false
                false
            }
            else -> throw IllegalStateException("Unrecognized state: ${state.detailState}")
        }
    }

    /**
     * Reached only when neither sheet consumed back; a collapsed list returns false so the caller
     * handles the press.
     */
    private fun handleListBackButton(): Boolean {

        return when (state.listState) {
            STATE_DRAGGING,
            STATE_SETTLING -> true
            STATE_EXPANDED -> {
                updateListView(STATE_COLLAPSED)
                true
            }
            STATE_HIDDEN -> {
                updateToolbar(true)
                updateListView(STATE_COLLAPSED)
                true
            }
            else -> false
        }
    }

    override fun onDetailUpClick() {
        returnToList()
    }

    /**
     * Header taps toggle between collapsed and expanded; any other state ignores the tap.
     */
    override fun onDetailHeaderClick() {
        when (state.detailState) {
            STATE_EXPANDED -> updateDetailView(STATE_COLLAPSED, state.selectedSpot)
            STATE_COLLAPSED -> updateDetailView(STATE_EXPANDED, state.selectedSpot)
        }
    }

    /**
     * With either sheet not hidden, a map tap closes it and restores the list; otherwise the tap
     * toggles the list and the toolbar.
     */
    override fun onMapSurfaceClicked() {
        if (state.detailState != STATE_HIDDEN || state.venueDetailState != STATE_HIDDEN) {
            returnToList()
        } else {
            toggleListVisibility()
        }
    }

    /**
     * Nothing happens while the list is dragging or settling, because rememberListState refuses
     * those states. Example: an expanded list opens the detail sheet expanded, while a collapsed
     * or hidden list opens it collapsed.
     */
    override fun onSpotClicked(spot: Spot) {
        val listState = state.listState
        val remembered = rememberListState(listState)
        if (remembered) {
            val detailState = if (listState == STATE_EXPANDED) {
                STATE_EXPANDED
            } else {
                STATE_COLLAPSED
            }
            updateDetailView(detailState, spot)
            // The detail state is stored before the venue sheet is hidden, so hiding a shown venue
            // sheet finds the detail sheet open and checkReturnToList does not reopen the list.
            updateVenueView(STATE_HIDDEN, null)
            updateListView(STATE_HIDDEN)
            updateToolbar(true)
        }
    }

    override fun onVenueClicked(myLocation: MyLocation) {
        val listState = state.listState
        val remembered = rememberListState(listState)
        if (remembered) {
            updateVenueView(STATE_EXPANDED, myLocation)
            // The venue sheet is expanded first, so hiding a shown detail sheet finds the venue
            // open and does not return to the list.
            updateDetailView(STATE_HIDDEN, null)
            updateListView(STATE_HIDDEN)
            updateToolbar(true)
        }
    }

    /**
     * Returns false for moving states so that callers do nothing. A hidden list is recorded as
     * collapsed, so a later return shows at least the collapsed list.
     */
    private fun rememberListState(listState: Int): Boolean {

        return when (listState) {
            STATE_DRAGGING,
            STATE_SETTLING -> false
            STATE_HIDDEN -> {
                state.listStateBeforeDetailShown = STATE_COLLAPSED
                true
            }
            else -> {
                state.listStateBeforeDetailShown = listState
                true
            }
        }

    }

    override fun onSpotOpened(spot: Spot) {
        selectSpot(spot)
    }

    /**
     * Keeps the stored selection and the view's selection in step; callers change the sheet states
     * separately.
     */
    private fun selectSpot(spot: Spot) {
        state.selectedSpot = spot
        view.selectSpot(spot)
    }

    /**
     * Deselects in the view before clearing so the view knows which spot to unmark; with nothing
     * selected it only stores null.
     */
    private fun clearSelectedSpot() {
        state.selectedSpot?.let {
            view.deselectSpot(it)
        }
        state.selectedSpot = null
    }

    private fun selectVenue(myLocation: MyLocation) {
        state.selectedVenue = myLocation
        view.selectVenue(myLocation)
    }

    private fun clearSelectedVenue() {
        state.selectedVenue?.let {
            view.deselectVenue(it)
        }
        state.selectedVenue = null
    }

    override fun onVenueOpened(venue: MyLocation) {
        selectVenue(venue)
    }

    private fun returnToList() {
        // Both sheets are hidden through the view only, so this method stores no new sheet states.
        hideDetail()
        hideVenue()
        // Since dragging and settling states are only seen when transitioning to another view;
        // the list state should not be one of any of the transitioning states.
        // As a safety measure, double check that assumption.
        val listStateBeforeDetailShown = state.listStateBeforeDetailShown
        if (listStateBeforeDetailShown == STATE_COLLAPSED || listStateBeforeDetailShown == STATE_EXPANDED) {
            updateListView(listStateBeforeDetailShown)
        }
    }

    private fun hideDetail() {
        clearSelectedSpot()
        view.hideDetail()
    }

    private fun hideVenue() {
        clearSelectedVenue()
        view.hideVenueDetail()
    }

    /**
     * Forcing EXPANDED makes returnToList open the full list whatever state was recorded before.
     */
    override fun onShowListButtonClicked() {
        state.listStateBeforeDetailShown = STATE_EXPANDED
        returnToList()
    }

    override fun onShowMapClicked() {
        updateListView(STATE_COLLAPSED)
    }

    /**
     * Shows the given spot collapsed and selects it; the list is left as it is and no list state
     * is recorded.
     */
    override fun onShowMapClicked(spot: Spot) {
        updateDetailView(STATE_COLLAPSED, spot)
    }

    /**
     * Only a collapsed list expands on reselect; other states ignore it.
     */
    override fun onMapTabReselected() {
        when (state.listState) {
            STATE_COLLAPSED -> updateListView(STATE_EXPANDED)
        }
    }

    /**
     * Toolbar visibility follows the list: shown with a collapsed list and hidden with a hidden
     * list.
     */
    private fun toggleListVisibility() {
        if (state.listState == STATE_HIDDEN) {
            updateToolbar(true)
            updateListView(STATE_COLLAPSED)
        } else {
            updateToolbar(false)
            updateListView(STATE_HIDDEN)
        }
    }

    /**
     * Dragging and settling count as not visible.
     */
    override fun isListVisible(): Boolean {
        return state.listState == STATE_COLLAPSED || state.listState == STATE_EXPANDED
    }

    /**
     * Stores any state, including moving ones, which the back and click handlers later branch on.
     */
    fun onListStateChanged(newState: Int) {
        state.listState = newState

        if (searchIsExpanded.not()) {
            view.refreshToolbarOptions()
        }
    }

    fun onVenueDetailSheetStateChanged(newState: Int) {
        // Only a sheet that was shown returns to the list, so replaying a hidden sheet in onCreate
        // keeps the restored list and toolbar.
        val wasHidden = state.venueDetailState == STATE_HIDDEN
        state.venueDetailState = newState

        // Only a move into HIDDEN has side effects; other states are just stored.
        when (newState) {
            STATE_HIDDEN -> {
                clearSelectedVenue()
                if (!wasHidden) checkReturnToList()
            }
        }
    }

    /**
     * Mirrors the venue handler. Example: a detail sheet going from expanded to hidden while the
     * venue sheet is hidden clears the spot and restores the recorded list state.
     */
    fun onDetailStateChanged(newState: Int) {
        val wasHidden = state.detailState == STATE_HIDDEN
        state.detailState = newState

        when (newState) {
            STATE_HIDDEN -> {
                clearSelectedSpot()
                if (!wasHidden) checkReturnToList()
            }
        }
    }

    private fun checkReturnToList() {
        if (state.detailState == STATE_HIDDEN && state.venueDetailState == STATE_HIDDEN) {
            returnToList()
        }
    }

    fun onDetailSheetSlide(slideOffset: Float) {
        detailSheetOffset.offset = slideOffset
    }

    /**
     * Search always reopens the list expanded and sets the flag that stops toolbar option
     * refreshes.
     */
    override fun onSearchExpanded() {
        searchIsExpanded = true
        state.listStateBeforeDetailShown = STATE_EXPANDED
        returnToList()
    }

    /**
     * Returns false when the detail handler consumed back, which keeps search open. The same call
     * also acts on the detail sheet, and when that sheet is hidden it clears the search flag so
     * search may collapse.
     */
    override fun onRequestSearchCollapse(): Boolean {
        return handleDetailBackButton().not()
    }

    /**
     * Reselecting the current category does nothing. Otherwise only an open detail sheet, not the
     * venue sheet, is closed first, and the click is tracked before the controller switches
     * category.
     */
    fun onCategorySelected(category: SpotCategory) {
        if (category != categoryController.category) {
            if (state.detailState != STATE_HIDDEN) {
                returnToList()
            }
            analyticsTracker.trackMenuCategoryClick(category)
            categoryController.onCategorySelected(category)
        }
    }
}
