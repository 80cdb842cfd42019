/*
 * Binds one SpotLocation into a list row: the category color tints the title and new label, and
 * the row shows the subtitle, an optional distance, an excerpt, a favorite toggle and a
 * circle-cropped picture loaded from a file by Picasso. The owner passes the city and two
 * callbacks at construction, then calls bind for each position. Because holders are reused, bind
 * sets every view and listener again each time. isNew and getDistanceText derive the label
 * visibility and the distance text from the same spot.
 */
package com.galmera.galmera.city.list.spot

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.galmera.galmera.R
import com.galmera.galmera.data.SpotLocation
import com.galmera.galmera.data.model.City
import com.galmera.galmera.location.Distance
import com.galmera.galmera.util.getDateFormat
import com.galmera.galmera.util.getColorCompat
import com.galmera.galmera.util.getColorStateListCompat
import com.galmera.galmera.util.FileUtils
import com.galmera.galmera.util.setOnSingleClickListener
import com.galmera.galmera.util.widget.CheckableImageButton
import com.galmera.galmera.util.widget.FontTextView
import com.squareup.picasso.Picasso

import java.util.Calendar

import jp.wasabeef.picasso.transformations.CropCircleTransformation

import kotlinx.android.extensions.LayoutContainer

import timber.log.Timber

class SpotLocationViewHolder(
    override val containerView: View,
    private val city: City,
    private val favoriteClickListener: (SpotLocation) -> Unit,
    private val itemClickListener: (SpotLocation) -> Unit
) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    /**
     * The cutoff is computed once, on first use, so a long-lived holder keeps comparing against
     * that first moment.
     */
    private val lastThirtyDays by lazy {
        Calendar.getInstance().apply {
            add(Calendar.DATE, -30)
        }.time
    }

    fun bind(spotLocation: SpotLocation) {
        itemView.setOnSingleClickListener { itemClickListener(spotLocation) }

        val context = itemView.context
        val category = spotLocation.category
        val color = context.getColorCompat(category.color)
        val spot = spotLocation.spot
        val distanceText = getDistanceText(spotLocation)

        // A missing date is only logged and the bind carries on; isNew then returns false for this
        // spot.
        if ((spot.firstPublished ?: spot.created ?: spot.published) == null) {
            Timber.e(Exception("Spot ${spot.id} does not have created or published date: ${spot.title}"))
        }

        containerView.findViewById<FontTextView>(R.id.titleView).apply {
            setTextColor(color)
            text = spot.title
        }

        containerView.findViewById<FontTextView>(R.id.subtitleView).text = spot.subtitle

        // Hidden when there is no distance, and the text is cleared too, so a reused row shows no
        // stale value.
        containerView.findViewById<TextView>(R.id.distanceView).isVisible = distanceText != null
        containerView.findViewById<TextView>(R.id.distanceView).text = distanceText

        // Without an excerpt, the first 140 characters of the body are shown with an ellipsis,
        // added even when the body is shorter.
        containerView.findViewById<TextView>(R.id.excerptView).text = spot.excerpt
            ?: spot.text.take(140) + ELLIPSIS

        containerView.findViewById<FontTextView>(R.id.newLabel).apply {
            isVisible = isNew(spotLocation)
            setTextColor(color)
        }

        containerView.findViewById<CheckableImageButton>(R.id.listFavoriteButton).run {
            isChecked = spotLocation.isFavorite
            setTintListCompat(category.iconTintList)

            // The button is toggled before the callback runs, so the check changes at once; the
            // next bind resets it from isFavorite.
            setOnSingleClickListener {
                containerView.findViewById<CheckableImageButton>(R.id.listFavoriteButton).toggle()

                favoriteClickListener(spotLocation)
            }
        }

        // Placeholder and error use the same drawable, so a missing file looks like an image still
        // loading.
        val imageFile = FileUtils.getSpotPictureFile(context, city, spot)
        Picasso.get()
            .load(imageFile)
            .placeholder(R.drawable.spot_list_image_placeholder)
            .error(R.drawable.spot_list_image_placeholder)
            .transform(CropCircleTransformation())
            .into(containerView.findViewById<AppCompatImageView>(R.id.spotImageView))
    }

    // A spot counts as new when it was first published within the last thirty days
    private fun isNew(spotLocation: SpotLocation): Boolean {
        // A spot without any of the three dates is not new.
        val spotDate = getDateFormat().parse(spotLocation.spot.firstPublished
            ?: spotLocation.spot.created
            ?: spotLocation.spot.published
            ?: return false)

        // A spot dated 29 days ago is after the cutoff and new; one dated 31 days ago is not.
        return spotDate.after(lastThirtyDays)
    }

    private fun getDistanceText(spotLocation: SpotLocation): String? {
        return spotLocation.distance?.let { distance ->
            val context = itemView.context

            when {
                // Above 99,000 meters a generic far label replaces the number; otherwise the
                // distance's own unit picks kilometers or miles.
                distance.meters > 99000 -> context.getString(R.string.location_far)
                distance.unit == Distance.Unit.KILOMETERS -> context.getString(R.string.location_km, distance.kilometers)
                else -> context.getString(R.string.location_miles, distance.miles)
            }
        }
    }

    /**
     * ImageViewCompat applies the color state list as the image tint on older API levels as well.
     */
    private fun ImageView.setTintListCompat(@ColorRes tintListResource: Int) {
        ImageViewCompat.setImageTintList(this, context.getColorStateListCompat(tintListResource))
    }

    private companion object {
        const val ELLIPSIS = "\u2026"
    }
}
