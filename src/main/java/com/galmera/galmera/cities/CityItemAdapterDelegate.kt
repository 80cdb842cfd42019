/*
 * Renders one CityViewModel as a card inside a city lane. It loads the image, shows the name, and
 * toggles the delete icon and progress spinner from the install and download state. The view
 * holder's selector drawable is chosen by API level. For diffing, item identity comes from the
 * city id, while content equality uses the view model's equals.
 */
package com.galmera.galmera.cities

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.galmera.galmera.R
import com.galmera.galmera.util.recyclerview.AdapterDelegate
import com.galmera.galmera.util.recyclerview.DelegateViewHolder
import com.galmera.galmera.util.widget.FontTextView
import com.squareup.picasso.Picasso
import javax.inject.Inject

class CityItemAdapterDelegate @Inject constructor(
    val listener: CityClickListener
) : AdapterDelegate<DelegateViewHolder>() {
    override fun isForViewType(item: Any) = item is CityViewModel

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val holder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cities_item, parent, false))
        // On API 21 and up the selector is drawn as foreground over a white background; older
        // versions use it as the background and clear the foreground.
        if(Build.VERSION.SDK_INT >= 21) {
            holder.container.setBackgroundResource(R.color.white)
            holder.container.foreground = ContextCompat.getDrawable(holder.itemView.context, R.drawable.cities_item_selector)
        }else{
            holder.container.setBackgroundResource(R.drawable.cities_item_selector)
            holder.container.foreground = null
        }
        return holder
    }

    override fun onBindViewHolder(item: Any, holder: DelegateViewHolder) {
        (holder as ViewHolder).bind(item as CityViewModel)
    }

    /**
     * Stable ids assume city ids are unique within a lane; two cities with the same id would share
     * one row id.
     */
    override fun getItemId(it: Any) = (it as CityViewModel).city.id.toLong()
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as CityViewModel).city.id == (newItem as CityViewModel).city.id
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    inner class ViewHolder(view: View) : DelegateViewHolder(view) {
        val container: FrameLayout = view.findViewById<FrameLayout>(R.id.cities_item)

        fun bind(viewModel: CityViewModel) {
            val city = viewModel.city
            // Any Download value other than NONE counts as in progress.
            val isDownloading = viewModel.download != Download.NONE

            Picasso.get()
                .load(city.image)
                .error(R.drawable.cities_item_placeholder)
                .into(itemView.findViewById<ImageView>(R.id.cities_item_image))

            itemView.findViewById<FontTextView>(R.id.cities_item_title).text = city.name

            // Delete is offered only for installed cities with no download running; INVISIBLE
            // rather than GONE keeps the icon's layout space.
            itemView.findViewById<ImageView>(R.id.cities_item_delete).visibility = if (viewModel.installed && !isDownloading) View.VISIBLE else View.INVISIBLE
            // The listener is set again on each bind, so a recycled card reports the view model it
            // currently shows.
            itemView.findViewById<ImageView>(R.id.cities_item_delete).setOnClickListener { listener.onCityDeleteClicked(viewModel) }

            itemView.findViewById<ProgressBar>(R.id.cities_item_progress).visibility = if (isDownloading) View.VISIBLE else View.GONE
        }
    }
}
