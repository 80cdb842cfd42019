/*
 * Colors span text from a ColorStateList by the paint's drawable state, falling back to
 * transparent 0 when no state matches.
 */
package com.galmera.galmera.util

import android.content.res.ColorStateList
import android.text.TextPaint

internal class ColorStateListSpan(private val colorStateList: ColorStateList) : TextColorSpan() {

    override fun updateDrawState(tp: TextPaint) {
        tp.color = colorStateList.getColorForState(tp.drawableState, 0)
    }

}
