/*
 * Rotates a TextSwitcher through the given labels every three seconds. It starts at a random label
 * and goes back to the first one after the last.
 */
package com.galmera.galmera.preview.city

import android.os.Handler
import android.widget.TextSwitcher

class PromoTextHelper(
        private val view: TextSwitcher,
        private val textLabels: Array<String>
) {

    private val handler = Handler()

    /**
     * For example, with 3 labels a random value of 0.7 gives 2.1, which truncates to index 2.
     */
    private var i = (Math.random() * textLabels.size).toInt()

    private val switchRunnable = Runnable {
        switch()
    }

    fun start() {
        switch()
    }

    private fun switch() {
        view.setText(textLabels[i])
        // From index 2 of 3, size - 1 is 2, so the next index goes back to 0.
        i = if (i < textLabels.size - 1) i + 1 else 0
        // Each switch schedules the next one, so the loop keeps running until stop() removes the
        // pending runnable.
        handler.postDelayed(switchRunnable, 3000)
    }

    fun stop() {
        handler.removeCallbacks(switchRunnable)
    }
}
