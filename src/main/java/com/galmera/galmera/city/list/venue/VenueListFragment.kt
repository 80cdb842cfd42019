/*
 * Shows the user's saved locations as a list and acts as a passive view for VenueListPresenter.
 * Dependencies are injected on attach from the host activity's component. Lifecycle events, item
 * clicks, scrolls, refresh requests and search results go to the presenter. The presenter calls
 * back through the view methods to fill the adapter, toggle the progress bar, add-venue button and
 * empty state, and offer an undo snackbar. Injection must finish before onViewCreated, because the
 * list setup uses the injected adapter and presenter.
 */
package com.galmera.galmera.city.list.venue

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galmera.galmera.R
import com.galmera.galmera.city.MainCityActivity
import com.galmera.galmera.city.list.ContentView
import com.galmera.galmera.city.venuesearch.VenueSearchActivity
import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.data.model.City
import com.galmera.galmera.util.getColorCompat
import com.galmera.galmera.util.getDrawableCompat
import com.galmera.galmera.util.getDrawableWithTint
import com.galmera.galmera.util.recyclerview.DelegateAdapter
import com.galmera.galmera.util.recyclerview.ItemClickSupport
import kotlinx.android.synthetic.main.venue_list_fragment.*
import javax.inject.Inject

class VenueListFragment : Fragment(), ContentView, VenueListView {

    companion object {
        private const val SEARCH_VENUE_REQUEST_CODE = VenueSearchActivity.REQUEST_CODE

        fun newInstance() = VenueListFragment()
    }

    @Inject
    lateinit var delegateAdapter: DelegateAdapter
    @Inject
    lateinit var presenter: VenueListPresenter

    private var searchView: SearchView? = null

    /**
     * The host must be a MainCityActivity or the cast throws; injecting here makes both lateinit
     * fields ready before onCreate and onViewCreated.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as MainCityActivity).component.venueListComponent().view(this).build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment is not asked to prepare the menu, so searchView would stay
        // null.
        setHasOptionsMenu(true)
    }

    /**
     * Expects the menu to hold a menu_search item whose action view is a SearchView; it is kept so
     * clearSearchFocus can drop focus, and it is null until the menu is prepared.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val searchItem = menu.findItem(R.id.menu_search)
        searchView = searchItem.actionView as SearchView
        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.venue_list_fragment, container, false)

    /**
     * The list is wired before the presenter starts, so data the presenter pushes lands in an
     * attached adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initRecyclerView()
        presenter.onViewCreated()
    }

    override fun onDestroyView() {
        // The presenter is detached first, while the list and its click support still exist.
        presenter.onDestroyView()
        ItemClickSupport.removeFrom(recyclerView)
        // The adapter outlives the view, so it lets go of the RecyclerView here.
        recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun refreshContent() {
        presenter.onRefreshContentRequested()
    }

    override fun clearSearchFocus() {
        searchView?.clearFocus()
    }

    private fun initRecyclerView() {
        recyclerView.apply {
            // Assumes the RecyclerView still has its default animator; turning off change
            // animations stops updated rows from cross-fading.
            val defaultItemAnimator = itemAnimator as DefaultItemAnimator
            defaultItemAnimator.supportsChangeAnimations = false
            itemAnimator = defaultItemAnimator
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(context.getDrawableCompat(R.drawable.city_list_divider))
            })
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = delegateAdapter
            // Positions are mapped to items through the same adapter, so clicks resolve against
            // the data last passed to setData.
            ItemClickSupport.addTo(this).setOnItemClickListener { _, position, _ ->
                presenter.onItemClicked(delegateAdapter.getItem(position))
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only the vertical delta is forwarded; dx is ignored.
                    presenter.onListScrolled(dy)
                }
            })
        }
    }

    override fun tint(category: SpotCategory) {
        // Context is null when the fragment is detached, and then the tint is skipped.
        context?.let { context ->
            addVenueButton.apply {
                setImageDrawable(context.getDrawableWithTint(R.drawable.ic_my_locations_search, category.iconTintList))
            }
        }
    }

    override fun showProgressIndicator() {
        progressBar.apply {
            // A running fade-out would hide the bar when it ends.
            animate().cancel()
            visibility = View.VISIBLE
            alpha = 1f
        }
    }

    /**
     * The bar is kept visible while its alpha fades to 0 over the micro duration, and it becomes
     * GONE only when the fade ends.
     */
    override fun hideProgressIndicator() {
        progressBar.apply {
            visibility = View.VISIBLE
            animate().alpha(0f).setDuration(resources.getInteger(R.integer.animation_duration_micro).toLong()).setListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            visibility = View.GONE
                        }
                    }).start()
        }
    }

    override fun hideEmptyView() {
        emptyView.visibility = View.GONE
    }

    override fun showMyLocations(myLocations: List<VenueListItem>) {
        delegateAdapter.setData(myLocations)
    }

    /**
     * Clicks on the wrapper and on the button both go to the same presenter call.
     */
    override fun showAddVenueButton() {
        addVenueButtonWrapper.visibility = View.VISIBLE
        addVenueEmptyText.visibility = View.GONE
        addVenueButtonWrapper.setOnClickListener { presenter.onAddVenueClicked() }
        addVenueButton.setOnClickListener { presenter.onAddVenueClicked() }
    }

    /**
     * This leaves the wrapper's visibility unchanged and shows the empty-state text instead of the
     * button.
     */
    override fun showMyLocationsEmptyView() {
        emptyView.visibility = View.GONE
        addVenueEmptyText.visibility = View.VISIBLE
        addVenueButtonWrapper.setOnClickListener { presenter.onAddVenueClicked() }
        addVenueButton.setOnClickListener { presenter.onAddVenueClicked() }
    }

    override fun hideAddVenueButton() {
        addVenueButtonWrapper.visibility = View.GONE
    }

    override fun searchVenue(city: City) {
        context?.let { context ->
            startActivityForResult(VenueSearchActivity.newIntent(context, city), SEARCH_VENUE_REQUEST_CODE)
        }
    }

    /**
     * Only the request code is checked, not resultCode; if readResult yields null, the presenter
     * is not called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            SEARCH_VENUE_REQUEST_CODE -> {
                VenueSearchActivity.readResult(data)?.let { myLocations -> presenter.onMyLocationsAdded(myLocations) }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The undo action hands back the removed venue and its former index so the presenter can
     * reinsert it there; the action text takes the category's colour.
     */
    override fun showUndoRemoveVenue(venue: VenueListItem, index: Int, category: SpotCategory) {
        context?.let { context ->
            val snackbar = Snackbar.make(recyclerView, R.string.city_list_venue_undo_title, Snackbar.LENGTH_LONG)
            snackbar.setActionTextColor(context.getColorCompat(category.color)).setAction(R.string.city_list_venue_undo_action) { presenter.onUndoRemoveVenueClicked(venue, index) }.show()
        }
    }
}
