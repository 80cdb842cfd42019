/*
 * Tells DiffUtil how two spot lists differ, so the adapter updates only changed rows. A row keeps
 * its identity while the spot is equal, and is redrawn when its category, favorite flag or
 * distance changes.
 */
package com.galmera.galmera.city.list.spot

import androidx.recyclerview.widget.DiffUtil

import com.galmera.galmera.data.SpotLocation
import com.galmera.galmera.location.isSimilarTo

internal class ItemDiffUtilCallback(
    private val oldItems: List<SpotLocation>,
    private val newItems: List<SpotLocation>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int =
        oldItems.size

    override fun getNewListSize(): Int =
        newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // Only the spot decides identity, so a spot whose distance or favorite flag changed counts
        // as the same row.
        return oldItem.spot == newItem.spot
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // Distance is compared with isSimilarTo rather than equality; a row is left as is only
        // when all three checks pass.
        return oldItem.category == newItem.category
                && oldItem.isFavorite == newItem.isFavorite
                && oldItem.distance.isSimilarTo(newItem.distance)
    }

}
