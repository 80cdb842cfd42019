/*
 * Maps each Montserrat weight to its font resource and keeps the loaded Typeface on the enum
 * constant, so later calls for that weight reuse it instead of loading it again.
 */
package com.galmera.galmera.util.widget

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.galmera.galmera.R

enum class FontType {
    MONTSERRAT,
    MONTSERRAT_BOLD,
    MONTSERRAT_LIGHT,
    MONTSERRAT_MEDIUM;

    private var font: Typeface? = null

    fun getTypeface(context: Context): Typeface {
        // The !! throws if a font cannot be loaded, so a null is never cached in font.
        return font ?: when (this) {
            MONTSERRAT -> ResourcesCompat.getFont(context, R.font.montserrat_regular)!!
            MONTSERRAT_BOLD -> ResourcesCompat.getFont(context, R.font.montserrat_bold)!!
            MONTSERRAT_LIGHT -> ResourcesCompat.getFont(context, R.font.montserrat_light_font)!!
            MONTSERRAT_MEDIUM -> ResourcesCompat.getFont(context, R.font.montserrat_medium)!!
        }.also { font = it }
    }
}
