/*
 * Ignores any click that arrives within delay milliseconds of the last accepted one. For example,
 * with a delay of 200 and a click accepted at 1000, a click at 1200 is ignored and one at 1201 is
 * accepted.
 */
package com.galmera.galmera.util

import android.view.View

abstract class OnSingleClickListener constructor(private val delay: Long = DEFAULT_DELAY) : View.OnClickListener {

    /**
     * Starts at 0, so with the default delay the first click passes.
     */
    private var timestamp: Long = 0

    override fun onClick(v: View) {
        val previousTimestamp = timestamp
        val currentTimestamp = System.currentTimeMillis()
        if (previousTimestamp + delay < currentTimestamp) {
            timestamp = currentTimestamp
            onSingleClick(v)
        }
    }

    abstract fun onSingleClick(v: View)

    companion object {
        const val DEFAULT_DELAY: Long = 200
    }
}
