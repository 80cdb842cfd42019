/*
 * Feeds a ViewPager one VenueDetailFragment for each location in a fixed list, and only the
 * visible page is resumed.
 */
package com.galmera.galmera.venue

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galmera.galmera.data.model.MyLocation

class VenuePagerAdapter(
    fragmentManager: FragmentManager,
    private val venues: List<MyLocation>,
) : FragmentStatePagerAdapter(
    fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
) {

    override fun getItem(position: Int): VenueDetailFragment {
        return VenueDetailFragment.newInstance(venues[position])
    }

    override fun getCount(): Int = venues.size

    /**
     * Returns -1 when the location is not in the list; matching uses the location's equals.
     */
    fun indexOf(myLocation: MyLocation): Int {
        return venues.indexOf(myLocation)
    }

    fun getDataItem(position: Int): MyLocation {
        return venues[position]
    }
}
