/*
 * Holds a preview item whose inflated root view is itself the image.
 */
package com.galmera.galmera.about

import android.view.View
import android.widget.ImageView
import com.galmera.galmera.util.recyclerview.DelegateViewHolder

/**
 * Viewholder for a preview item.
 */
class AboutPageViewHolder(itemView: View) : DelegateViewHolder(itemView) {
    /**
     * Throws ClassCastException if the layout root is not an ImageView.
     */
    val imageView: ImageView = itemView as ImageView
}
