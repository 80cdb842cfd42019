package com.galmera.galmera.util

import android.view.ViewGroup
import androidx.core.view.ViewCompat

/**
 * Makes [parent] dispatch the window insets it receives to each of its children after the first one.
 */
fun forceDispatchApplyWindowInsets(parent: ViewGroup) {
    ViewCompat.setOnApplyWindowInsetsListener(parent){ _, insets ->
        (1 until parent.childCount).forEach {
            // Indexing starts at 1, so the first child is skipped. Each other child receives the
            // same insets, and none are consumed.
            ViewCompat.dispatchApplyWindowInsets(parent.getChildAt(it), insets)
        }
        insets
    }
}
