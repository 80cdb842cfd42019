/*
 * Renders a CityGroup as a titled lane holding its own nested RecyclerView with horizontal item
 * spacing. Each bind pulls a fresh @CityLane DelegateAdapter from the Provider and fills it with
 * the group's cities. Taps on nested items are forwarded to CityClickListener by position. Lanes
 * are identified by title, so diffing treats two groups with equal titles as the same row.
 */
package com.galmera.galmera.cities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.galmera.galmera.R
import com.galmera.galmera.util.dimensionPixelSize
import com.galmera.galmera.util.recyclerview.AdapterDelegate
import com.galmera.galmera.util.recyclerview.DelegateAdapter
import com.galmera.galmera.util.recyclerview.DelegateViewHolder
import com.galmera.galmera.util.recyclerview.HorizontalSpacingItemDecoration
import com.galmera.galmera.util.recyclerview.ItemClickSupport
import javax.inject.Inject
import javax.inject.Provider

class CityLaneAdapterDelegate @Inject constructor(
    @CityLane private val delegateAdapter: Provider<DelegateAdapter>,
    val cityClickListener: CityClickListener
) : AdapterDelegate<DelegateViewHolder>() {

    override fun isForViewType(item: Any) = item is CityGroup

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val holder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cities_lane, parent, false))
        // A fixed size tells the nested list that content changes do not alter its own dimensions.
        holder.recyclerView.setHasFixedSize(true)
        // The decoration is added once at creation, since adding it on bind would stack another
        // copy on every recycled holder.
        holder.recyclerView.addItemDecoration(HorizontalSpacingItemDecoration(parent.dimensionPixelSize(R.dimen.cities_item_margin)))
        return holder
    }

    override fun onBindViewHolder(item: Any, holder: DelegateViewHolder) {
        item as CityGroup
        holder as ViewHolder
        // A recycled holder still carries the previous group's click support; removing it first
        // stops taps resolving against the old city list.
        ItemClickSupport.removeFrom(holder.recyclerView)
        ItemClickSupport.addTo(holder.recyclerView).setOnItemClickListener { _, position, _ ->
            cityClickListener.onCityClicked(item.cities[position])
        }

        holder.titleView.visibility = if (item.title.isNullOrBlank()) View.GONE else View.VISIBLE
        holder.titleView.text = item.title
        // Each bind gets a new adapter from the Provider, so recycled lanes never share one
        // adapter's data.
        holder.recyclerView.adapter = delegateAdapter.get().apply { setData(item.cities) }
    }

    /**
     * A null title gives id 0, and titles with equal hash codes share an id; for example, two
     * untitled groups both map to 0.
     */
    override fun getItemId(it: Any) = (it as CityGroup).title?.hashCode()?.toLong() ?: 0L
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as CityGroup).title == (newItem as CityGroup).title
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    inner class ViewHolder(view: View) : DelegateViewHolder(view) {
        val titleView: TextView = view.findViewById<AppCompatTextView>(R.id.cities_lane_title)
        val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.cities_lane_recyclerView)
    }
}
