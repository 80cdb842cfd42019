/*
 * Shows one city's spots as a sortable list, with a loading bar, empty-state panels and a
 * snackbar, all driven by observed view-model state. onAttach must inject first, because the view
 * model's factory arrives through injection. onCreate builds one adapter that lives as long as the
 * fragment. onViewCreated wires the sort buttons and the RecyclerView, then subscribes to each
 * view-model stream. Each stream updates exactly one part of the screen. The user's actions go
 * back to the view model, or to navigation and permission helpers, and the view model answers with
 * new state.
 */
package com.galmera.galmera.city.list.spot

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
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
import com.galmera.galmera.util.widget.highlight
import kotlinx.android.synthetic.main.spots_list_fragment.*
import javax.inject.Inject

class AllSpotsFragment : Fragment(R.layout.spots_list_fragment), ContentView {

    @Inject lateinit var city: City
    @Inject lateinit var factory: ViewModelProvider.Factory
    @Inject lateinit var navigationController: NavigationController
    @Inject lateinit var permissionHelper: PermissionHelper

    /**
     * Resolved lazily through the injected factory, so it must not be read before onAttach has run
     * inject.
     */
    private val viewModel by viewModels<AllSpotsViewModel> { factory }
    private lateinit var spotAdapter: SpotAdapter
    /**
     * Holds the bar currently on screen, so the next notification can dismiss it before showing
     * another.
     */
    private var snackbar: Snackbar? = null
    /**
     * Stays null until the options menu is prepared; it is used only to clear search focus.
     */
    private var searchView: SearchView? = null

    /**
     * The cast requires MainCityActivity as host. Any other host throws before injection, and
     * every lateinit field stays unset.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        (context as MainCityActivity).component
            .listComponent()
            .filter(Filter.ALL_SPOTS)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Created once per fragment instance and reattached to each new view. The lambdas read
        // viewModel only when a click happens, after injection.
        spotAdapter = SpotAdapter(
            city,
            favoriteClickListener = { viewModel.onFavoriteClicked(it.spot.id) },
            itemClickListener = { navigationController.onSpotClicked(it.spot) })
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Keeps the search item's action view so that scrolling down can take focus away from it.
        searchView = menu.findItem(R.id.menu_search)?.actionView as SearchView
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initSortButtons()
        initRecyclerView(view.context)

        // Bound to viewLifecycleOwner, so observers stop when the view is destroyed and are
        // registered again for each new view. Each stream then delivers its current value at once.
        viewModel.emptyState.observe(viewLifecycleOwner, ::onEmptyStateChanged)
        viewModel.loading.observe(viewLifecycleOwner, ::onLoadingChanged)
        viewModel.notification.observe(viewLifecycleOwner, ::onNotificationChanged)
        viewModel.permissionRequest.observe(viewLifecycleOwner, ::onPermissionRequest)
        // The emitted value carries nothing; only the event itself matters.
        viewModel.scrollToTop.observe(viewLifecycleOwner) { onScrollToTopRequested() }
        viewModel.sorting.observe(viewLifecycleOwner, ::onSortingChanged)
        viewModel.spots.observe(viewLifecycleOwner, ::onSpotsChanged)
    }

    override fun onDestroyView() {
        // Detaches the click helper from this RecyclerView before the view goes away.
        ItemClickSupport.removeFrom(recyclerView)
        // The adapter outlives the view, so it lets go of the RecyclerView here.
        recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun refreshContent() {
        viewModel.onRefreshContentRequested()
    }

    private fun clearSearchFocus() {
        searchView?.clearFocus()
    }

    private fun initSortButtons() {
        spots_list_sort.setOnClickListener {
            // Consume clicks so they don't reach the views underneath.
        }
        sortButtonAlphabet.setOnClickListener { viewModel.onSortClicked(Sorting.ABC) }
        sortButtonNearby.setOnClickListener { viewModel.onSortClicked(Sorting.NEARBY) }
        sortButtonNewest.setOnClickListener { viewModel.onSortClicked(Sorting.RECENT) }
    }

    /**
     * The event has no payload; each emission triggers one permission request.
     */
    private fun onPermissionRequest(event: Unit) {
        permissionHelper.requestLocationPermission()
    }

    /**
     * Exactly one sort button is selected at a time; the other two are always cleared.
     */
    private fun onSortingChanged(sorting: Sorting) {
        when (sorting) {
            Sorting.ABC -> selectSortButtonAlphabet()
            Sorting.NEARBY -> selectSortButtonNearby()
            Sorting.RECENT -> selectSortButtonRecent()
        }
    }

    private fun selectSortButtonAlphabet() {
        sortButtonAlphabet.isSelected = true
        sortButtonNearby.isSelected = false
        sortButtonNewest.isSelected = false
    }

    private fun selectSortButtonNearby() {
        sortButtonAlphabet.isSelected = false
        sortButtonNearby.isSelected = true
        sortButtonNewest.isSelected = false
    }

    private fun selectSortButtonRecent() {
        sortButtonAlphabet.isSelected = false
        sortButtonNearby.isSelected = false
        sortButtonNewest.isSelected = true
    }

    /**
     * Any visible bar is dismissed first. Only NearbySortingChanged builds a new one.
     * UndoUnfavorite and null leave nothing on screen.
     */
    private fun onNotificationChanged(notification: Notification?) {
        snackbar?.dismiss()

        val context = requireContext()
        snackbar = when (notification) {
            is Notification.NearbySortingChanged -> {
                // An indefinite bar stays until its refresh action is used or the next
                // notification dismisses it. The action text takes the category's colour.
                Snackbar.make(requireView(), R.string.list_snackbar_sorting_title, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.list_snackbar_sorting_action) { viewModel.onRefreshClicked() }
                    .setActionTextColor(context.getColorCompat(notification.category.color))
            }

            is Notification.UndoUnfavorite, null -> null
        }

        // onDismissed resets the field while it still holds this bar, so a later dismiss never
        // reaches a bar that has already gone.
        snackbar?.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                if (snackbar === transientBottomBar) snackbar = null
            }
        })?.show()
    }

    private fun initRecyclerView(context: Context) {
        val listItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(context.getDrawableCompat(R.drawable.city_list_divider))
        }

        recyclerView.apply {
            setHasFixedSize(true)
            // The cast expects RecyclerView's default animator. Turning off change animations
            // keeps updated rows from cross-fading when favourites or items change.
            itemAnimator = (itemAnimator as DefaultItemAnimator).apply { supportsChangeAnimations = false }
            addItemDecoration(listItemDecoration)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only downward scrolls, where dy is positive, take focus from the search
                    // field; scrolling up leaves it.
                    if (dy > 0) {
                        clearSearchFocus()
                    }
                }
            })
            adapter = spotAdapter
        }
    }

    /**
     * When loading is true, the bar appears at full opacity. When it is false, the bar fades to
     * transparent over the micro duration and is hidden once the fade ends.
     */
    private fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            // A running fade-out would hide the bar when it ends.
            progressBar.animate().cancel()
            progressBar.isVisible = true
            progressBar.alpha = 1f
        } else {
            progressBar.apply {
                // The bar is forced visible so the fade can be seen even if it was hidden.
                isVisible = true
                animate().alpha(0f)
                    .setDuration(resources.getInteger(R.integer.animation_duration_micro).toLong())
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            isVisible = false
                        }
                    }).start()
            }
        }
    }

    /**
     * Each state picks one empty panel or hides the panel. The category supplies the icon tint.
     */
    private fun onEmptyStateChanged(viewState: ViewState) {
        when (viewState) {
            is ViewState.Empty -> showDefaultEmptyView(viewState.category)
            is ViewState.Populated -> hideEmptyView()
            is ViewState.LocationNotReady -> showNoLocationEmptyView(viewState.category)
            is ViewState.LocationPermissionRequired -> showNoPermissionEmptyView(viewState.category)
        }
    }

    private fun hideEmptyView() {
        emptyView.isVisible = false
    }

    /**
     * All three panels share a title and differ in icon and body text.
     */
    private fun showDefaultEmptyView(category: SpotCategory) {
        val context = requireContext()

        emptyIcon.setImageDrawable(
            context.getDrawableWithTint(
                R.drawable.main_list_empty_icon_default,
                category.iconTintList
            )
        )
        emptyText.setText(R.string.main_list_empty_default_text)
        emptyTitle.setText(R.string.main_list_empty_default_title)
        emptyView.isVisible = true
        // An empty listener still takes the click.
        emptyView.setOnClickListener {
            // Consume clicks so they don't reach the views underneath.
        }
    }

    private fun showNoLocationEmptyView(category: SpotCategory) {
        val context = requireContext()

        emptyIcon.setImageDrawable(
            context.getDrawableWithTint(
                R.drawable.ic_gps_not_fixed,
                category.iconTintList
            )
        )
        emptyText.setText(R.string.nearby_location_not_found)
        emptyTitle.setText(R.string.main_list_empty_default_title)
        emptyView.isVisible = true
        emptyView.setOnClickListener {
            // Consume clicks so they don't reach the views underneath.
        }
    }

    private fun showNoPermissionEmptyView(category: SpotCategory) {
        val context = requireContext()

        emptyIcon.setImageDrawable(
            context.getDrawableWithTint(
                R.drawable.ic_gps_off,
                category.iconTintList
            )
        )
        emptyText.setText(R.string.nearby_location_permission)
        emptyTitle.setText(R.string.main_list_empty_default_title)
        emptyView.isVisible = true
        // Runs after setText so the highlight applies to the permission text just set.
        emptyText.highlight(getString(R.string.nearby_location_permission_highlight))
        // Only this panel reacts to taps. The view model may answer through permissionRequest,
        // which reaches onPermissionRequest.
        emptyView.setOnClickListener { viewModel.onRequestPermissionClicked() }
    }

    private fun onSpotsChanged(spots: List<SpotLocation>) {
        // The list follows new items to the top only when the user is already there. Example: if
        // row 0 is fully visible, the view scrolls back to 0 after the update. If the first fully
        // visible row is 5, the position is kept. An empty list yields -1 (no position), so it
        // does not scroll.
        val isPresentableChange = getFirstVisibleItem() == 0
        spotAdapter.setItems(spots)

        if (isPresentableChange) {
            recyclerView.scrollToPosition(0)
        }
    }

    private fun onScrollToTopRequested() {
        recyclerView.scrollToPosition(0)
    }

    private fun getFirstVisibleItem(): Int {
        // Assumes the layout gives the RecyclerView a LinearLayoutManager; any other manager fails
        // this cast.
        return (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
    }

    companion object {
        /**
         * Takes no arguments; the city and filter come from injection in onAttach.
         */
        fun newInstance() = AllSpotsFragment()
    }
}
