/*
 * Renders the MapVersionUpdate marker as a clickable row in a delegate-based RecyclerView adapter,
 * and forwards taps to the injected click listener. The adapter routes items here through
 * isForViewType, then creates and binds holders.
 */
package com.galmera.galmera.cities.update

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galmera.galmera.R
import com.galmera.galmera.util.recyclerview.AdapterDelegate
import com.galmera.galmera.util.recyclerview.DelegateViewHolder

import javax.inject.Inject

class MapVersionUpdateAdapterDelegate @Inject constructor(
        private val mapVersionUpdateClickListener: MapVersionUpdateClickListener
) : AdapterDelegate<DelegateViewHolder>() {

    override fun isForViewType(item: Any) = item is MapVersionUpdate

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.map_version_update_lane, parent, false)
        return object : DelegateViewHolder(view) {}
    }

    override fun onBindViewHolder(item: Any, holder: DelegateViewHolder) {
        // Only the first item gets a top margin
        holder.itemView.layoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
            // The margin is set to 0 in the other branch because a recycled holder keeps the
            // layout params from its earlier position.
            topMargin = if (holder.adapterPosition == 0) {
                holder.itemView.resources.getDimensionPixelSize(R.dimen.cities_item_marginBottom)
            } else 0
        }
        holder.itemView.setOnClickListener { mapVersionUpdateClickListener.onMapVersionUpdateClicked() }
    }

    /**
     * MapVersionUpdate is a single object, so its hash always gives the same id.
     */
    override fun getItemId(it: Any) = it.hashCode().toLong()

    /**
     * Identity holds because only one MapVersionUpdate instance exists.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem
}
