package com.galmera.galmera.util.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView.ViewHolder] to use with [DelegateAdapter]
 */
open class DelegateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Allows tracking of visible view holders:
     * When the ViewHolder is attached to the window
     */
    open fun onViewAttachedToWindow() = Unit

    /**
     * Allows tracking of visible view holders:
     * When the ViewHolder is detached from the window
     */
    open fun onViewDetachedFromWindow() = Unit
}
