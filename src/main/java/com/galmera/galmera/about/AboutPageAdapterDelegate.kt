/*
 * Turns each AboutPage value in the inner preview lane into a screenshot image. It claims only
 * AboutPage items, inflates the preview layout into an AboutPageViewHolder, and on bind maps the
 * page to exactly one drawable.
 */
package com.galmera.galmera.about

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galmera.galmera.R
import com.galmera.galmera.util.recyclerview.AdapterDelegate
import com.galmera.galmera.util.recyclerview.DelegateViewHolder
import javax.inject.Inject

/**
 * [AdapterDelegate] for the items in the preview lane.
 */
class AboutPageAdapterDelegate @Inject constructor() : AdapterDelegate<DelegateViewHolder>() {

    override fun isForViewType(item: Any): Boolean {
        return item is AboutPage
    }

    override fun onCreateViewHolder(parent: ViewGroup): AboutPageViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.cities_app_preview, parent, false)

        return AboutPageViewHolder(itemView)
    }

    override fun onBindViewHolder(item: Any, holder: DelegateViewHolder) {
        val imageHolder = holder as AboutPageViewHolder
        val page = item as AboutPage

        // The when has no else branch, so adding an AboutPage value will not compile until a
        // drawable is chosen here.
        val imageResource = when (page) {
            AboutPage.HIGHLIGHTS -> R.drawable.about_screenshot_highlights
            AboutPage.OFFLINE -> R.drawable.about_screenshot_offline
            AboutPage.HANDPICKED -> R.drawable.about_screenshot_handpicked
            AboutPage.UPDATES -> R.drawable.about_screenshot_freeupdates
            AboutPage.OWN_SPOTS -> R.drawable.about_screenshot_own_spots
        }

        imageHolder.imageView.setImageResource(imageResource)
    }

    override fun getItemId(it: Any): Long {
        return it.hashCode().toLong()
    }

    /**
     * Each AboutPage constant is a single instance, so equality here is identity.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
