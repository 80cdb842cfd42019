/*
 * Pages through a fixed list of spots, creating a detail fragment for each position and letting
 * only the current page reach the resumed state.
 */
package com.galmera.galmera.city.details

import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.galmera.galmera.data.model.Spot

class DetailsPagerAdapter(
        fragmentManager: FragmentManager,
        internal val spots: List<Spot>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = DetailFragment.newInstance(spots[position])

    override fun getCount() = spots.size

    /**
     * Relies on Spot's equals and returns the first matching index, or -1 if the spot is absent.
     */
    fun indexOf(spot: Spot) = spots.indexOf(spot)

    // Drops the saved fragment states so the bundle stays small
    override fun saveState(): Parcelable? {
        return (super.saveState() as? Bundle)?.apply { putParcelableArray("states", null) }
    }
}
