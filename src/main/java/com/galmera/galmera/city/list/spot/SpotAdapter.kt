/*
 * Shows spot locations in a RecyclerView. setItems diffs the old list against the new one with
 * ItemDiffUtilCallback and sends only the changes. Each row inflates spot_list_item and gets the
 * city and both click callbacks. Row ids come from the spot id.
 */
package com.galmera.galmera.city.list.spot

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.galmera.galmera.R
import com.galmera.galmera.data.SpotLocation
import com.galmera.galmera.data.model.City

/**
 * A basic RecyclerView adapter for spots.
 */
class SpotAdapter(
    private val city: City,
    private val favoriteClickListener: (item: SpotLocation) -> Unit,
    private val itemClickListener: (item: SpotLocation) -> Unit
) : RecyclerView.Adapter<SpotLocationViewHolder>() {

    private var currentItems: List<SpotLocation> = emptyList()

    init {
        setHasStableIds(true)
    }

    fun setItems(newItems: List<SpotLocation>) {
        // The diff runs without move detection and before the swap. currentItems must be replaced
        // before dispatch, because the notify calls can lead to binds that read it.
        val diffResult = DiffUtil.calculateDiff(ItemDiffUtilCallback(currentItems, newItems), false)
        currentItems = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int =
        currentItems.size

    override fun getItemId(position: Int): Long {
        // Stable ids are the hash of the spot id, widened from Int to Long.
        val id = currentItems[position].spot.id

        return id.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpotLocationViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.spot_list_item, parent, false)

        return SpotLocationViewHolder(rootView, city, favoriteClickListener, itemClickListener)
    }

    override fun onBindViewHolder(holder: SpotLocationViewHolder, position: Int) {
        holder.bind(currentItems[position])
    }

}
