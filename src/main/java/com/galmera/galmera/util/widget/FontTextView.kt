/*
 * A text view that sets one of the FontType typefaces when it is built. The typeface comes from
 * the fontType attribute and defaults to MONTSERRAT when the attribute or the whole attribute set
 * is absent.
 */
package com.galmera.galmera.util.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.galmera.galmera.R

class FontTextView : AppCompatTextView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Skipped in the layout editor preview, where the view keeps its default typeface.
        if (!isInEditMode) {
            var fontType = FontType.MONTSERRAT
            if (attrs != null) {
                val attributes =
                    this.context.obtainStyledAttributes(attrs, R.styleable.FontTextView, defStyleAttr, 0)
                if (attributes.hasValue(R.styleable.FontTextView_fontType)) {
                    // The stored integer is used as a position in FontType's declaration order, so
                    // 1 selects MONTSERRAT_BOLD, and an integer outside 0 to 3 throws.
                    fontType = FontType.values()[attributes.getInt(R.styleable.FontTextView_fontType, 0)]
                }
                attributes.recycle()
            }
            typeface = fontType.getTypeface(context)
        }
    }
}
