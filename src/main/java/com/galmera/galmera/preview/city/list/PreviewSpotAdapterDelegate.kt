/*
 * Binds PreviewSpot items into the shared spot list row for a delegate-based RecyclerView adapter.
 * The row is inflated once with the author view shown and the distance and favorite views hidden,
 * and ViewHolder.bind then fills in each spot's content. Binding marks spots first published
 * within the last thirty days as new, colors the author line, sends author taps to the injected
 * AuthorClickListener and loads a circle-cropped image with Picasso. Items count as the same when
 * their spot ids match, and their contents count as the same when the PreviewSpot objects are
 * equal.
 */
package com.galmera.galmera.preview.city.list

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.galmera.galmera.R
import com.galmera.galmera.preview.city.api.PreviewSpot
import com.galmera.galmera.util.TextColorSpan
import com.galmera.galmera.util.getDateFormat
import com.galmera.galmera.util.recyclerview.AdapterDelegate
import com.galmera.galmera.util.recyclerview.DelegateViewHolder
import com.galmera.galmera.util.widget.CheckableImageButton
import com.galmera.galmera.util.widget.FontTextView
import com.squareup.picasso.Picasso
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import jp.wasabeef.picasso.transformations.CropCircleTransformation

class PreviewSpotAdapterDelegate @Inject constructor(
    private val authorClickListener: AuthorClickListener
) : AdapterDelegate<DelegateViewHolder>() {
    /**
     * Cutoff for the new label, computed once on first use and then fixed for the life of this
     * delegate; a spot published 29 days before that first use counts as new, one published 31
     * days before does not.
     */
    private val lastThirtyDays: Date by lazy {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -30)
        calendar.time
    }

    override fun isForViewType(item: Any) = item is PreviewSpot

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        // Visibility of the author, distance and favorite views is set only here; bind never
        // changes it, so recycled holders keep this setup.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.spot_list_item, parent, false)
        val authorView = view.findViewById<FontTextView>(R.id.authorView)
        authorView.visibility = View.VISIBLE
        val distanceView = view.findViewById<TextView>(R.id.distanceView)
        distanceView.visibility = View.GONE
        val listFavoriteButton = view.findViewById<CheckableImageButton>(R.id.listFavoriteButton)
        listFavoriteButton.visibility = View.GONE

        return ViewHolder(view)
    }

    override fun onBindViewHolder(item: Any, holder: DelegateViewHolder) {
        (holder as ViewHolder).bind(item as PreviewSpot)
    }

    /**
     * The id comes from the hash of the spot id, so the same spot yields the same id on every
     * bind.
     */
    override fun getItemId(it: Any) = (it as PreviewSpot).id.hashCode().toLong()

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is PreviewSpot && newItem is PreviewSpot &&
                oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    /**
     * Parses first_publish with the shared date format and compares it with the thirty-day cutoff,
     * so the date text must match that format.
     */
    private fun isNew(spot: PreviewSpot): Boolean {
        return getDateFormat().parse(spot.first_publish).after(lastThirtyDays)
    }

    private fun colorizeAuthorName(context: Context, name: String): SpannableStringBuilder {
        val authorString = context.getString(R.string.preview_list_author, name)
        // SPAN_EXCLUSIVE_INCLUSIVE means text appended at the end would also take the green color.
        val spannableStringBuilder = SpannableStringBuilder(authorString)
        // Colors the text from offset 7 to the end
        spannableStringBuilder.setSpan(
            TextColorSpan.newInstance(context, R.color.sbl_green),
            7,
            spannableStringBuilder.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        return spannableStringBuilder
    }

    inner class ViewHolder(itemView: View) : DelegateViewHolder(itemView) {
        fun bind(spot: PreviewSpot) {
            itemView.findViewById<FontTextView>(R.id.titleView).text = spot.title
            itemView.findViewById<FontTextView>(R.id.subtitleView).text = spot.subtitle
            itemView.findViewById<FontTextView>(R.id.newLabel).visibility = if (isNew(spot)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            itemView.findViewById<TextView>(R.id.excerptView).text = spot.excerpt
            itemView.findViewById<FontTextView>(R.id.authorView).apply {
                text = colorizeAuthorName(itemView.context, "${spot.author_firstname} ${spot.author_lastname}")
            }
            // The listener is replaced on every bind, so a recycled row reports the spot it shows
            // now rather than an earlier one.
            itemView.findViewById<FontTextView>(R.id.authorView).setOnClickListener {
                authorClickListener.onAuthorClicked(spot)
            }
            // The same drawable is shown while loading and on failure, and loading into the
            // ImageView again replaces any earlier pending request for that view.
            Picasso.get()
                .load(spot.image_url)
                .error(R.drawable.spot_list_image_placeholder)
                .placeholder(R.drawable.spot_list_image_placeholder)
                .transform(CropCircleTransformation())
                .into(itemView.findViewById<AppCompatImageView>(R.id.spotImageView))
        }
    }
}
