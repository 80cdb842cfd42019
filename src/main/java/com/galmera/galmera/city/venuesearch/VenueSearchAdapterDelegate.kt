/*
 * Draws UserVenue items in the venue search list. It claims only UserVenue items, inflates a row
 * with a title and an add button, and passes button clicks to the bound VenueClickListener. Row
 * identity is keyed on venue id, and the icon shows whether the venue was already added.
 */
package com.galmera.galmera.city.venuesearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galmera.galmera.R
import com.galmera.galmera.util.di.ActivityScope
import com.galmera.galmera.util.recyclerview.AdapterDelegate
import com.galmera.galmera.util.recyclerview.DelegateViewHolder
import javax.inject.Inject
import kotlinx.android.synthetic.main.my_location_add_item.view.*

@ActivityScope
class VenueSearchAdapterDelegate @Inject constructor(
    private val clickListener: VenueClickListener
) : AdapterDelegate<DelegateViewHolder>() {
  override fun isForViewType(item: Any): Boolean = item is UserVenue

  override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
      ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.my_location_add_item, parent, false))

  override fun onBindViewHolder(item: Any, holder: DelegateViewHolder) {
    val data = item as UserVenue
    holder as ViewHolder
    holder.bind(data, View.OnClickListener {
      clickListener.onVenueAddClicked(data.venue)
    })
  }

  // The stable id is the venue id string's hashCode widened to Long.
  override fun getItemId(item: Any): Long {
    val data = item as UserVenue
    return data.venue.id.hashCode().toLong()
  }

  override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
    // Rows match by venue id, so a venue whose added flag changes counts as the same item and is
    // checked with areContentsTheSame.
    return oldItem is UserVenue && newItem is UserVenue && oldItem.venue.id == newItem.venue.id
  }

  override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
    // Compares with UserVenue's own equals.
    return oldItem == newItem
  }

  private class ViewHolder(itemView: View) : DelegateViewHolder(itemView) {
    fun bind(item: UserVenue, clickListener: View.OnClickListener) {
      // The listener and icon are set again on every bind because holders are reused for other
      // venues.
      val icon = when (item.isAdded) {
        true -> R.drawable.ic_my_location_added
        false -> R.drawable.ic_my_location_add
      }
      itemView.venueTitleView.text = item.venue.name
      itemView.venueAddView.setOnClickListener(clickListener)
      itemView.venueAddView.setImageResource(icon)
    }
  }
}
