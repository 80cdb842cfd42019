/*
 * Puts one shared click listener on each child view of a RecyclerView and turns a click into a
 * callback with that view's adapter position. The instance stores itself in the RecyclerView's
 * tag. addTo reads that tag to reuse the instance, and removeFrom clears it after removing the
 * attach listener.
 */
package com.galmera.galmera.util.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galmera.galmera.R

/**
 * Item clicks for a RecyclerView: every attached child view forwards its click with its adapter
 * position. Kept in the RecyclerView's tags, so addTo gives back the one already attached.
 */
class ItemClickSupport private constructor(private val recyclerView: RecyclerView) {

    private var onItemClickListener: ((RecyclerView, Int, View) -> Unit)? = null

    private val onClickListener = View.OnClickListener { view ->
        val position = recyclerView.getChildViewHolder(view).adapterPosition
        // A click is dropped when the view has no known adapter position, as while its item is
        // being removed.
        if (position != RecyclerView.NO_POSITION) {
            // Nothing is called until setOnItemClickListener has been used.
            onItemClickListener?.invoke(recyclerView, position, view)
        }
    }

    private val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            view.setOnClickListener(onClickListener)
        }

        override fun onChildViewDetachedFromWindow(view: View) {}
    }

    init {
        recyclerView.setTag(R.id.item_click_support, this)
        // The attach listener only sees children attached from now on, so the children already
        // shown get the click listener directly in the next step.
        recyclerView.addOnChildAttachStateChangeListener(attachListener)
        (0 until recyclerView.childCount).forEach { recyclerView.getChildAt(it).setOnClickListener(onClickListener) }
    }

    /**
     * Returns this so the call can be chained after addTo. A later call replaces the earlier
     * listener.
     */
    fun setOnItemClickListener(listener: (recyclerView: RecyclerView, position: Int, view: View) -> Unit): ItemClickSupport {
        onItemClickListener = listener
        return this
    }

    private fun detach() {
        recyclerView.removeOnChildAttachStateChangeListener(attachListener)
        recyclerView.setTag(R.id.item_click_support, null)
    }

    companion object {

        /**
         * Because of as?, a tag holding anything else is ignored, and the new instance overwrites
         * it.
         */
        fun addTo(view: RecyclerView): ItemClickSupport =
                view.getTag(R.id.item_click_support) as? ItemClickSupport ?: ItemClickSupport(view)

        /**
         * Returns null when no instance was attached.
         */
        fun removeFrom(view: RecyclerView): ItemClickSupport? =
                (view.getTag(R.id.item_click_support) as? ItemClickSupport)?.also { it.detach() }
    }
}
