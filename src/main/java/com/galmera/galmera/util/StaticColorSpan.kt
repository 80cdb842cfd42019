package com.galmera.galmera.util

import android.text.TextPaint

/**
 * This class represents a simple, non-animatable, single-color [CharacterStyle]. For animated
 * colors, see [ColorStateListSpan].
 */
internal class StaticColorSpan(private val color: Int) : TextColorSpan() {
    /**
     * The color is set on every draw and never changes with view state.
     */
    override fun updateDrawState(tp: TextPaint) {
        tp.color = color
    }
}
