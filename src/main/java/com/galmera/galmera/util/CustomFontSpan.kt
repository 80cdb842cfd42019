package com.galmera.galmera.util

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * A TypefaceSpan that applies the given Typeface, faking bold and italic
 * where the previous style had them and the new typeface does not.
 */
class CustomFontSpan(private val type: Typeface) : TypefaceSpan("") {
    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, type)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, type)
    }

    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
        // A paint with no typeface counts as NORMAL, so nothing gets faked.
        val oldStyle: Int = paint.typeface?.style ?: 0
        // These are style bits the old typeface had but tf lacks. For example, an old BOLD_ITALIC
        // (3) against a tf of BOLD (1) gives fake = ITALIC (2).
        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        if (fake and Typeface.ITALIC != 0) {
            // A negative skew slants the glyphs right to imitate italic.
            paint.textSkewX = -0.25f
        }

        paint.typeface = tf
    }

}
