package com.galmera.galmera.util.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A delegate pattern [RecyclerView.Adapter]
 * Needs to have one and only item at a given position, null item will throw [IllegalStateException]
 */
class DelegateAdapter : RecyclerView.Adapter<DelegateViewHolder>() {

    private val delegates = AdapterDelegates()
    private var dataList: List<Any> = emptyList()

    init {
        // Stable ids let RecyclerView match holders across changes. This relies on each delegate's
        // getItemId being unique.
        setHasStableIds(true)
    }

    fun addDelegate(delegate: AdapterDelegate<DelegateViewHolder>) {
        delegates.add(delegate)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return delegates.getItemViewType(item).also {
            // Fails here with the item and position, instead of passing NOT_FOUND on to
            // onCreateViewHolder.
            if (it == AdapterDelegates.NOT_FOUND) error("ViewType not found for item $item at position $position")
        }
    }

    /**
     * Get the data which is being displayed by the adapter
     */
    val data: List<Any>
        get() = dataList

    fun setData(value: List<Any>) {
            // The diff is computed synchronously, on the calling thread, against the list that is
            // still current.
            val diffResult = DiffUtil.calculateDiff(
                    DelegateAdapterDiffCallback(
                            delegates,
                            dataList,
                            value
                    )
            )
            // The new list must be in place before dispatching, because RecyclerView reads
            // getItemCount and getItem while applying the updates.
            dataList = value
            diffResult.dispatchUpdatesTo(this)
        }

    /**
     * Get the item of the list
     */
    fun getItem(position: Int): Any {
        if (position < data.size) {
            return data[position]
        } else {
            // A position at or past the end raises IllegalStateException rather than
            // IndexOutOfBoundsException.
            error("Cannot get null item")
        }
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        return delegates.getDelegate(item)?.getItemId(item) ?: -1L
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DelegateViewHolder {
        return delegates.onCreateViewHolder(viewGroup, viewType)
                ?: error("ViewHolder undefined for viewType: $viewType")
    }

    override fun onBindViewHolder(viewHolder: DelegateViewHolder, position: Int) {
        // The view type is worked out again from the item, which re-runs the missing-delegate
        // check.
        val viewType = getItemViewType(position)
        val item = data[position]
        delegates.onBindViewHolder(viewHolder, viewType, item)
    }

    override fun onViewDetachedFromWindow(holder: DelegateViewHolder) {
        holder.onViewDetachedFromWindow()
    }

    override fun onViewAttachedToWindow(holder: DelegateViewHolder) {
        holder.onViewAttachedToWindow()
    }
}
