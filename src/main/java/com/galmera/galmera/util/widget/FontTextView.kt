package com.galmera.galmera.util.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.galmera.galmera.R

class FontTextView : AppCompatTextView {

    @JvmOverloads
    constructor(context: Context, set: AttributeSet? = null, defStrAttr: Int = 0) : super(
        context,
        set,
        defStrAttr
    ) {
        // Skipped in the layout editor, so previews keep the default typeface.
        if (!isInEditMode) {
            // Used when there are no attributes or no fontType is given.
            var fontType = FontType.MONTSERRAT
            if (set != null) {
                val attributes =
                    this.context.obtainStyledAttributes(set, R.styleable.FontTextView, defStrAttr, 0)
                if (attributes.hasValue(R.styleable.FontTextView_fontType)) {
                    // The attribute value indexes FontType.values(), so the attribute's values
                    // must follow the enum declaration order.
                    fontType = FontType.values()[attributes.getInt(R.styleable.FontTextView_fontType, 0)]
                }
                attributes.recycle()
            }
            typeface = fontType.getTypeface(context)
        }
    }
}
