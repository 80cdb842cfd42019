/*
 * Small View and TextView helpers: a Boolean visibility property and a colouring of the first
 * place a substring appears.
 */
package com.galmera.galmera.util.widget

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galmera.galmera.R

var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        // Hiding maps to GONE, so the view also gives up its layout space, and a view set to
        // INVISIBLE reads back as false.
        visibility = if (value) View.VISIBLE else View.GONE
    }

fun TextView.highlight(highlight: String) {
    val str = this.text
    val startPos = str.indexOf(highlight)
    // A string that is not in the text leaves the text as it is.
    if (startPos < 0) return
    // For the text "Open now" and the highlight "now", startPos is 5 and endPos is 8, and only
    // that first match is coloured.
    val endPos = startPos + highlight.length
    val spannable = SpannableString(this.text)
    spannable.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.sbl_blue)),
        startPos,
        endPos,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
    text = spannable
}
