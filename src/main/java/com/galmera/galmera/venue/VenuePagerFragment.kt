/*
 * Hosts a swipeable pager of location detail pages in a bottom sheet and keeps it in step with
 * VenueRepository. While the view exists, it listens for new location lists, rebuilds the adapter
 * from each one and scrolls back to the remembered location, or to the first page when none is
 * set. Selecting a page reports that location to the NavigationController. showLocation and
 * clearLocation set which location later list updates return to.
 */
package com.galmera.galmera.venue

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evernote.android.state.StateSaver
import com.google.android.material.bottomsheet.setupBottomSheetBehavior
import com.galmera.galmera.R
import com.galmera.galmera.city.MainCityActivity
import com.galmera.galmera.city.list.venue.VenueListItem
import com.galmera.galmera.city.navigation.NavigationController
import com.galmera.galmera.data.model.MyLocation
import javax.inject.Inject

class VenuePagerFragment : Fragment(),
    ViewPager.OnPageChangeListener,
    VenueRepository.Listener {

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var navigationController: NavigationController

    private lateinit var adapter: VenuePagerAdapter

    /**
     * The location to return to after each repository update; null means the first page.
     */
    private var myLocation: MyLocation? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as MainCityActivity).component.inject(this)
        // An empty adapter lets the pager and scrollToVenue work before the first repository
        // callback arrives.
        adapter = VenuePagerAdapter(childFragmentManager, emptyList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StateSaver.restoreInstanceState(this, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.venue_pager_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ViewPager>(R.id.viewPager).apply {
            setupBottomSheetBehavior()
        }
        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // Registered only while the view exists, because the callback finds the pager through
        // requireView.
        venueRepository.addListener(this)
    }

    override fun onDestroyView() {
        // Removed before super, while requireView can still return the view.
        venueRepository.removeListener(this)
        requireView().findViewById<ViewPager>(R.id.viewPager).removeOnPageChangeListener(this)
        super.onDestroyView()
    }

    override fun onMyLocationsChanged(venues: List<VenueListItem>) {
        // A new adapter is built instead of updating the data, so the pager rebuilds every page
        // from the new list.
        adapter = VenuePagerAdapter(childFragmentManager, venues.map(VenueListItem::myLocation))
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        scrollToVenue(myLocation)
    }

    fun showLocation(myLocation: MyLocation) {
        this.myLocation = myLocation
        scrollToVenue(myLocation)
    }

    private fun scrollToVenue(myLocation: MyLocation?) {
        // For a location that is missing from the current list, index is -1 and the pager stays on
        // its current page.
        val index = if (myLocation != null) {
            adapter.indexOf(myLocation)
        } else {
            0
        }
        if (index >= 0) {
            requireView().findViewById<ViewPager>(R.id.viewPager)?.setCurrentItem(index, false)
        }
    }

    fun clearLocation() {
        myLocation = null
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
    }

    override fun onPageSelected(position: Int) {
        // Each selected page, whether reached by a swipe or by setCurrentItem, reports its
        // location to navigation.
        navigationController.onVenueOpened(adapter.getDataItem(position))
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    companion object {
        const val TAG = "VenuePagerFragment"

        fun newInstance(): VenuePagerFragment = VenuePagerFragment()
    }
}
