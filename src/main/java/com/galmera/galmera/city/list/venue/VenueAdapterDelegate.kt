/*
 * Renders VenueListItem rows for a delegate-based recycler adapter. It claims only items of that
 * type, inflates the row layout and binds the title, category colour, distance text and a delete
 * button. A tap on the delete button is forwarded to the injected MyVenueClickListener. Row
 * identity for stable ids and diffing comes from myLocation.id. Content equality compares the
 * category and tests the distances with isSimilarTo.
 */
package com.galmera.galmera.city.list.venue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galmera.galmera.R
import com.galmera.galmera.location.Distance
import com.galmera.galmera.location.isSimilarTo
import com.galmera.galmera.util.getColorCompat
import com.galmera.galmera.util.setOnSingleClickListener
import com.galmera.galmera.util.di.FragmentScope
import com.galmera.galmera.util.recyclerview.AdapterDelegate
import com.galmera.galmera.util.recyclerview.DelegateViewHolder
import com.galmera.galmera.util.widget.FontTextView
import javax.inject.Inject

@FragmentScope
class VenueAdapterDelegate @Inject constructor(
        private val clickListener: MyVenueClickListener
) : AdapterDelegate<DelegateViewHolder>() {

    override fun isForViewType(item: Any): Boolean = item is VenueListItem

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
            ViewHolder(LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.my_location_list_item, parent, false))

    override fun onBindViewHolder(item: Any, holder: DelegateViewHolder) {
        (holder as ViewHolder).bind(item as VenueListItem)
    }

    override fun getItemId(item: Any): Long {
        // The stable id is the hash of myLocation.id widened to Long, so the same location keeps
        // the same id across list updates.
        return (item as VenueListItem).myLocation.id.hashCode().toLong()
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is VenueListItem && newItem is VenueListItem &&
               oldItem.myLocation.id == newItem.myLocation.id
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Unlike areItemsTheSame, these casts throw on items of any other type; after them, smart
        // casts let the fields be read directly.
        oldItem as VenueListItem
        newItem as VenueListItem
        return oldItem.category == newItem.category &&
               oldItem.distance.isSimilarTo(newItem.distance)
    }

    inner class ViewHolder(itemView: View) : DelegateViewHolder(itemView) {

        fun bind(venueListItem: VenueListItem) {
            itemView.findViewById<FontTextView>(R.id.titleView).text = venueListItem.myLocation.title
            itemView.findViewById<TextView>(R.id.distanceView).text = getDistanceText(venueListItem)
            // The lambda captures the item bound here, and each rebind replaces it, so a recycled
            // row reports its current venue.
            itemView.findViewById<ImageView>(R.id.removeLocationView).setOnSingleClickListener { clickListener.onMyVenueDeleteClicked(venueListItem) }

            // category.color is used as a colour resource id and resolved through the view's
            // context.
            itemView.findViewById<FontTextView>(R.id.titleView).setTextColor(itemView.context.getColorCompat(venueListItem.category.color))
        }

        /**
         * Returns null when the distance is unknown, which leaves the distance view empty.
         */
        private fun getDistanceText(item: VenueListItem): String? {
            if (item.distance != null) {
                // The branches are checked in order: 99_000 m still gets a unit label, while
                // 99_001 m gets the far label whatever the unit.
                return when {
                    // Beyond 99 km only a generic "far" label is shown
                    item.distance.meters > 99_000 -> itemView.context.getString(R.string.location_far)
                    item.distance.unit == Distance.Unit.KILOMETERS -> itemView.context.getString(R.string.location_km, item.distance.kilometers)
                    else -> itemView.context.getString(R.string.location_miles, item.distance.miles)
                }
            } else {
                return null
            }
        }
    }
}
