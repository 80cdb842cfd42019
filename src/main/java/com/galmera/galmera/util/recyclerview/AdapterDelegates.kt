package com.galmera.galmera.util.recyclerview

import android.view.ViewGroup

/**
 * A container for [AdapterDelegate]
 */
class AdapterDelegates {

    companion object {

        const val NOT_FOUND = -1
    }

    private val delegates = ArrayList<AdapterDelegate<DelegateViewHolder>>()

    /**
     * Add a [AdapterDelegate]
     * Also generates the view type for the delegate
     */
    fun add(delegate: AdapterDelegate<DelegateViewHolder>) {
        // The view type is the delegate's index in registration order, so the first delegate added
        // gets 0. Adding the same instance twice overwrites its view type.
        delegate.viewType = delegates.size
        delegates.add(delegate)
    }

    /**
     * Get the view type of the item
     */
    fun getItemViewType(item: Any): Int {
        // The first delegate that matches wins. NOT_FOUND (-1) is returned when no delegate
        // accepts the item.
        return delegates.firstOrNull { it.isForViewType(item) }?.viewType ?: NOT_FOUND
    }

    /**
     * Create a [DelegateViewHolder] for the item at the position
     */
    fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DelegateViewHolder? {
        return delegates.firstOrNull { it.viewType == viewType }?.onCreateViewHolder(viewGroup)
    }

    /**
     * Bind the [DelegateViewHolder]
     *
     * @return true if the viewHolder has been affected (bind or re-bind)
     */
    fun onBindViewHolder(
            viewHolder: DelegateViewHolder,
            viewType: Int,
            item: Any
    ): Boolean {
        // If no delegate owns the view type, this returns false and the holder stays unbound.
        for (delegate: AdapterDelegate<DelegateViewHolder> in delegates) {
            if (viewType == delegate.viewType) {
                delegate.onBindViewHolder(item, viewHolder)
                return true
            }
        }
        return false
    }

    /**
     * Get the delegate which can manage the item
     */
    fun getDelegate(item: Any): AdapterDelegate<*>? {
        return delegates.firstOrNull { it.isForViewType(item) }
    }
}
