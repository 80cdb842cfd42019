/*
 * Compares the old and new item lists for DiffUtil by handing each pair to the AdapterDelegate
 * that claims the old item, so each delegate decides identity and contents for its own type. If no
 * delegate claims an item, the comparison throws IllegalStateException.
 */
package com.galmera.galmera.util.recyclerview

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil.Callback which uses the delegate to define whether items are the same
 */
@Suppress("RedundantNullableReturnType", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class DelegateAdapterDiffCallback(
        private val delegates: AdapterDelegates,
        private val old: List<Any>,
        private val new: List<Any>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = old.size

    override fun getNewListSize() = new.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = old[oldItemPosition]
        val newItem = new[newItemPosition]
        // Checking classes first means the delegate found for the old item is only ever handed a
        // new item of the same class.
        return if (oldItem.javaClass != newItem.javaClass) {
            false
        } else {
            (delegates.getDelegate(oldItem)
                    ?: error("No delegate set for unknown type ${oldItem.javaClass}"))
                    .areItemsTheSame(oldItem, newItem)
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = old[oldItemPosition]
        val newItem = new[newItemPosition]
        // No class check is needed here because DiffUtil asks about contents only for pairs where
        // areItemsTheSame returned true.
        return (delegates.getDelegate(oldItem)
                ?: error("No delegate set for unknown type ${oldItem.javaClass}"))
                .areContentsTheSame(oldItem, newItem)
    }
}
