package com.galmera.galmera.util

import android.content.Context
import android.text.style.CharacterStyle
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * This class represents an abstract [CharacterStyle] that is used to modify the text color of a
 * [android.widget.TextView].
 */
abstract class TextColorSpan : CharacterStyle() {
    companion object {
        /**
         * Returns a new colored [CharacterStyle] based on the provided [colorResId].
         *
         * @param context the context.
         * @param colorResId the color or color state list resource.
         */
        fun newInstance(context: Context, @ColorRes colorResId: Int): CharacterStyle =
                if (colorResId != ResourcesCompat.ID_NULL) {
                    // A color state list resource gives a stateful span. Otherwise the single
                    // color value is resolved.
                    val colorStateList = ContextCompat.getColorStateList(context, colorResId)
                    colorStateList?.let { ColorStateListSpan(it) }
                            ?: ContextCompat.getColor(context, colorResId).let { StaticColorSpan(it) }
                } else {
                    // ID_NULL is zero, so a missing resource fails here instead of during the
                    // lookup.
                    throw IllegalStateException("Must provide a valid color resource.")
                }
    }
}
