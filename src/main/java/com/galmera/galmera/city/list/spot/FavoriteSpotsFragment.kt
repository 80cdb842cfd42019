/*
 * Shows the city's favorite spots as a scrolling list with three sort buttons, a progress bar, an
 * empty-state panel and snackbars, all driven by an AllSpotsViewModel built through a
 * favorites-filtered injection component. Dependencies are injected in onAttach, the adapter is
 * built once in onCreate, and each view created afterwards gets its sort buttons, RecyclerView and
 * LiveData observers in onViewCreated. User actions go to the view model, which answers through
 * LiveData, so the fragment only renders state. The view model also asks for the location
 * permission, which is then passed to PermissionHelper.
 */
package com.galmera.galmera.city.list.spot

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galmera.galmera.R
import com.galmera.galmera.city.Filter
import com.galmera.galmera.city.MainCityActivity
import com.galmera.galmera.city.Sorting
import com.galmera.galmera.city.list.ContentView
import com.galmera.galmera.city.navigation.NavigationController
import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.data.SpotLocation
import com.galmera.galmera.data.model.City
import com.galmera.galmera.location.PermissionHelper
import com.galmera.galmera.util.getColorCompat
import com.galmera.galmera.util.getDrawableCompat
import com.galmera.galmera.util.getDrawableWithTint
import com.galmera.galmera.util.recyclerview.ItemClickSupport
import com.galmera.galmera.util.widget.FontTextView
import com.galmera.galmera.util.widget.highlight
import kotlinx.android.synthetic.main.spots_list_fragment.view.*
import javax.inject.Inject

class FavoriteSpotsFragment : Fragment(R.layout.spots_list_fragment), ContentView {

    @Inject lateinit var city: City
    @Inject lateinit var factory: ViewModelProvider.Factory

    /**
     * Lazy, so the factory is read on first use, after onAttach has injected it; touching
     * viewModel before attach would hit an uninitialized lateinit.
     */
    private val viewModel by viewModels<AllSpotsViewModel>(factoryProducer = { factory })

    @Inject lateinit var permissionHelper: PermissionHelper

    @Inject lateinit var navigationController: NavigationController

    private var searchView: SearchView? = null

    private lateinit var spotAdapter: SpotAdapter

    private var snackbar: Snackbar? = null

    override fun onAttach(context: Context) {
        // The list component is built with Filter.FAVORITES, so the city, factory and helpers
        // injected here are the ones scoped to favorites; this must run before onCreate, which
        // reads city and viewModel.
        super.onAttach(context)
        (context as MainCityActivity).component.listComponent().filter(Filter.FAVORITES).build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true) // Needed for our SearchView
        // Built once per fragment instance and kept across view recreation; the first callback
        // toggles the favorite by spot id, the second opens the spot.
        spotAdapter = SpotAdapter(city, { viewModel.onFavoriteClicked(it.spot.id) }, { navigationController.onSpotClicked(it.spot) })
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Keeps a handle on the search action view so scrolling can clear its focus later.
        searchView = menu.findItem(R.id.menu_search).actionView as SearchView
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * requireView works here because the view is already set; observers use viewLifecycleOwner so
     * they stop with this view and are added again for the next one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initSortButtons()
        initRecyclerView(view.context)

        viewModel.emptyState.observe(viewLifecycleOwner, Observer(this::onEmptyStateChanged))
        viewModel.loading.observe(viewLifecycleOwner, Observer(this::onLoadingChanged))
        viewModel.notification.observe(viewLifecycleOwner, Observer(this::onNotificationChanged))
        viewModel.permissionRequest.observe(viewLifecycleOwner, Observer(this::onPermissionRequest))
        viewModel.scrollToTop.observe(viewLifecycleOwner, Observer { onScrollToTopRequested() })
        viewModel.sorting.observe(viewLifecycleOwner, Observer(this::onSortingChanged))
        viewModel.spots.observe(viewLifecycleOwner, Observer(this::onSpotsChanged))
    }

    override fun onDestroyView() {
        // requireView is still valid here because super.onDestroyView has not run yet.
        ItemClickSupport.removeFrom(requireView().recyclerView)
        // The adapter outlives the view, so it lets go of the RecyclerView here.
        requireView().recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * ContentView hook; the reload itself is left to the view model.
     */
    override fun refreshContent() {
        viewModel.onRefreshContentRequested()
    }

    private fun clearSearchFocus() {
        searchView?.clearFocus()
    }

    /**
     * Clicks only report a Sorting to the view model; which button looks selected is set later by
     * onSortingChanged, so the UI follows view model state rather than the tap.
     */
    private fun initSortButtons() {
        // Consumes clicks on the sort bar
        requireView().findViewById<View>(R.id.spots_list_sort).setOnClickListener { }
        requireView().sortButtonAlphabet
            .setOnClickListener { viewModel.onSortClicked(Sorting.ABC) }
        requireView().findViewById<FontTextView>(R.id.sortButtonNearby)
            .setOnClickListener { viewModel.onSortClicked(Sorting.NEARBY) }
        requireView().sortButtonNewest
            .setOnClickListener { viewModel.onSortClicked(Sorting.RECENT) }
    }

    /**
     * The event carries no data; each emission triggers one permission request.
     */
    private fun onPermissionRequest(event: Unit) {
        permissionHelper.requestLocationPermission()
    }

    private fun onSortingChanged(sorting: Sorting) {
        when (sorting) {
            Sorting.ABC -> selectSortButtonAlphabet()
            Sorting.NEARBY -> selectSortButtonNearby()
            Sorting.RECENT -> selectSortButtonRecent()
        }
    }

    /**
     * Each selectSortButton method marks exactly one of the three buttons as selected and clears
     * the other two.
     */
    private fun selectSortButtonAlphabet() {
        requireView().sortButtonAlphabet.isSelected = true
        requireView().findViewById<FontTextView>(R.id.sortButtonNearby).isSelected = false
        requireView().sortButtonNewest.isSelected = false
    }

    private fun selectSortButtonNearby() {
        requireView().sortButtonAlphabet.isSelected = false
        requireView().findViewById<FontTextView>(R.id.sortButtonNearby).isSelected = true
        requireView().sortButtonNewest.isSelected = false
    }

    private fun selectSortButtonRecent() {
        requireView().sortButtonAlphabet.isSelected = false
        requireView().findViewById<FontTextView>(R.id.sortButtonNearby).isSelected = false
        requireView().sortButtonNewest.isSelected = true
    }

    /**
     * Any shown snackbar is dismissed first, so at most one is tracked; a null notification just
     * clears it. Undo-unfavorite is anchored to the list and lasts LENGTH_LONG, while the
     * nearby-sorting notice stays until acted on or replaced. Both tint the action with the
     * category color.
     */
    private fun onNotificationChanged(notification: Notification?) {
        snackbar?.dismiss()

        val context = requireContext()
        snackbar = when (notification) {
            null -> null
            is Notification.UndoUnfavorite -> Snackbar.make(requireView().recyclerView, R.string.city_list_favorite_undo_title, Snackbar.LENGTH_LONG)
                .setAction(R.string.city_list_favorite_undo_action) { viewModel.onUndoRemoveFavoriteClicked(notification.spotId) }
                .setActionTextColor(context.getColorCompat(notification.category.color))
            is Notification.NearbySortingChanged -> Snackbar.make(requireView(), R.string.list_snackbar_sorting_title, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.list_snackbar_sorting_action) { viewModel.onRefreshClicked() }
                .setActionTextColor(context.getColorCompat(notification.category.color))
        }?.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                // Dismissing the old snackbar calls back after the new one is stored, so the
                // identity check keeps a late callback from clearing the newer snackbar.
                if (snackbar === transientBottomBar) snackbar = null
            }
        })?.apply { show() }
    }

    private fun initRecyclerView(context: Context) {
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(context.getDrawableCompat(R.drawable.city_list_divider))
        requireView().recyclerView.apply {
            setHasFixedSize(true)
            // The default animator of a RecyclerView is a DefaultItemAnimator; turning off change
            // animations stops rebound rows from cross-fading when their favorite state changes.
            itemAnimator = (itemAnimator as DefaultItemAnimator).also { it.supportsChangeAnimations = false }
            addItemDecoration(itemDecoration)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only downward scrolls (positive dy) drop search focus, which hides the
                    // keyboard while the user browses results.
                    if (dy > 0) {
                        clearSearchFocus()
                    }
                }
            })
            // Set last, after decoration and listeners are in place.
            adapter = spotAdapter
        }
    }

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            requireView().progressBar.apply {
                // A running fade-out would hide the bar when it ends.
                animate().cancel()
                visibility = View.VISIBLE
                alpha = 1f
            }
        } else {
            // The bar is made visible before fading so a bar that was GONE still plays the fade;
            // the end listener then hides it.
            requireView().progressBar.apply {
                visibility = View.VISIBLE
                animate()
                    .alpha(0f)
                    .setDuration(resources.getInteger(R.integer.animation_duration_micro).toLong())
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            visibility = View.GONE
                        }
                    })
                    .start()
            }
        }
    }

    /**
     * Every ViewState shows or hides the same emptyView, changing only its icon, texts and click
     * behavior.
     */
    private fun onEmptyStateChanged(viewState: ViewState) {
        when (viewState) {
            is ViewState.Empty -> showFavoritesEmptyView(viewState.category)
            is ViewState.Populated -> hideEmptyView()
            is ViewState.LocationNotReady -> showNoLocationEmptyView(viewState.category)
            is ViewState.LocationPermissionRequired -> showNoPermissionEmptyView(viewState.category)
        }
    }

    private fun hideEmptyView() {
        requireView().emptyView.visibility = View.GONE
    }

    private fun showFavoritesEmptyView(category: SpotCategory) {
        // Uses context?.let, so nothing is shown when the fragment has no context.
        context?.let { context ->
            requireView().emptyIcon.setImageDrawable(
                context.getDrawableWithTint(
                    R.drawable.main_list_empty_icon_favorites,
                    category.iconTintList
                )
            )
            requireView().emptyText.setText(R.string.main_list_empty_favorites_text)
            requireView().emptyTitle.setText(R.string.main_list_empty_favorites_title)
            requireView().emptyView.visibility = View.VISIBLE
            // Consumes clicks on the empty view
            requireView().emptyView.setOnClickListener { }
        }
    }

    private fun showNoLocationEmptyView(category: SpotCategory) {
        val context = requireContext()
        requireView().emptyIcon.setImageDrawable(
            context.getDrawableWithTint(
                R.drawable.ic_gps_not_fixed,
                category.iconTintList
            )
        )
        requireView().emptyText.setText(R.string.nearby_location_not_found)
        requireView().emptyTitle.setText(R.string.main_list_empty_default_title)
        requireView().emptyView.visibility = View.VISIBLE
        // Consumes clicks on the empty view
        requireView().emptyView.setOnClickListener { }
    }

    /**
     * Unlike the other empty views, a tap here is meaningful: the view model is asked to request
     * permission, which comes back through permissionRequest.
     */
    private fun showNoPermissionEmptyView(category: SpotCategory) {
        val context = requireContext()
        requireView().emptyIcon.setImageDrawable(
            context.getDrawableWithTint(
                R.drawable.ic_gps_off,
                category.iconTintList
            )
        )
        requireView().emptyText.setText(R.string.nearby_location_permission)
        requireView().emptyTitle.setText(R.string.main_list_empty_default_title)
        requireView().emptyView.visibility = View.VISIBLE
        // Emphasizes the part of the text that acts as the call to action.
        requireView().emptyText.highlight(getString(R.string.nearby_location_permission_highlight))
        requireView().emptyView.setOnClickListener { viewModel.onRequestPermissionClicked() }
    }

    /**
     * The position is read before the new items are set. If the first row was fully visible
     * (position 0), the list is pinned to the top so rows added above stay in view; otherwise the
     * user's scroll position is kept.
     */
    private fun onSpotsChanged(spots: List<SpotLocation>) {
        // Scrolls to top if the list is at the top
        if (getFirstVisibleItem() == 0) {
            spotAdapter.setItems(spots)
            requireView().recyclerView?.scrollToPosition(0)
        } else {
            spotAdapter.setItems(spots)
        }
    }

    private fun onScrollToTopRequested() {
        // Used when the view model asks for a jump to the start, for example after a sorting
        // change.
        requireView().recyclerView?.scrollToPosition(0)
    }

    private fun getFirstVisibleItem(): Int {
        // Falls back to 0 if there is no LinearLayoutManager; when no row is fully visible the
        // manager returns RecyclerView.NO_POSITION (-1), which onSpotsChanged treats as not at the
        // top.
        return (requireView().recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: 0
    }

    companion object {
        /**
         * Takes no arguments; everything the fragment needs arrives by injection in onAttach.
         */
        fun newInstance(): FavoriteSpotsFragment {
            return FavoriteSpotsFragment()
        }
    }
}
