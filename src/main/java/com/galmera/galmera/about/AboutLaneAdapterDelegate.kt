/*
 * Renders an About item as a titled horizontal lane whose inner RecyclerView lists the item's
 * preview pages through a DelegateAdapter taken from the injected provider. onCreateViewHolder
 * inflates the lane and configures the inner list once. onBindViewHolder then attaches a click
 * handler and the page data each time a holder is bound. A click is turned into the AboutPage at
 * the clicked position and reported through AboutLaneClickListener.
 */
package com.galmera.galmera.about

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galmera.galmera.R
import com.galmera.galmera.util.dimensionPixelSize
import com.galmera.galmera.util.recyclerview.AdapterDelegate
import com.galmera.galmera.util.recyclerview.DelegateAdapter
import com.galmera.galmera.util.recyclerview.DelegateViewHolder
import com.galmera.galmera.util.recyclerview.HorizontalSpacingItemDecoration
import com.galmera.galmera.util.recyclerview.ItemClickSupport
import javax.inject.Inject
import javax.inject.Provider

/**
 * [AdapterDelegate] for the lane containing the preview pages.
 */
class AboutLaneAdapterDelegate @Inject constructor(
        @AboutLane private val delegateAdapter: Provider<DelegateAdapter>,
        private val aboutLaneClickListener: AboutLaneClickListener
) : AdapterDelegate<DelegateViewHolder>() {

    override fun isForViewType(item: Any): Boolean {
        return item is About
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.about_lane, parent, false)
        val lane = AboutLaneViewHolder(itemView)

        // Fixed size and spacing are set at creation rather than at bind, because a recycled
        // holder is bound many times and would stack one decoration per bind.
        lane.recyclerView.setHasFixedSize(true)
        lane.recyclerView.addItemDecoration(
                HorizontalSpacingItemDecoration(parent.dimensionPixelSize(R.dimen.cities_item_margin)))

        return lane
    }

    override fun onBindViewHolder(item: Any, holder: DelegateViewHolder) {
        val lane = holder as AboutLaneViewHolder
        val about = item as About

        // Setup
        ItemClickSupport.removeFrom(lane.recyclerView)
        // Removing first drops the listener from a previous binding, so the lambda indexes this
        // binding's aboutPages, the same list handed to the adapter below.
        ItemClickSupport.addTo(lane.recyclerView)
                .setOnItemClickListener { _, position, _ ->
                    aboutLaneClickListener.onPreviewPageClicked(about.aboutPages[position])
                }

        // Bind
        lane.titleView.setText(R.string.app_preview_title)
        lane.recyclerView.adapter = delegateAdapter.get().apply {
            this.setData(about.aboutPages)
        }
    }

    /**
     * Equal items give equal ids, but unequal items may share a hash.
     */
    override fun getItemId(it: Any): Long {
        return it.hashCode().toLong()
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
