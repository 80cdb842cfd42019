/*
 * Turns an HTML string into styled text using SpottedTagHandler and trims surrounding whitespace.
 * When a listener is given, every link is rerouted so that a click passes its URL to that
 * listener.
 */
package com.galmera.galmera.util

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan

fun String.toHtml(onLinkClickListener: ((String) -> Unit)? = null): CharSequence {
    val spannable = fromHtmlCompat(this)
    return replaceURLSpan(spannable.trim(), onLinkClickListener)
}

private fun replaceURLSpan(source: CharSequence, onLinkClickListener: ((String) -> Unit)?): CharSequence {
    if (onLinkClickListener == null) return source
    return SpannableString(source).apply {
        val spans = getSpans(0, this.length, URLSpan::class.java)
        spans.forEach {
            // The span bounds are read before removeSpan, because after removal getSpanStart
            // returns -1.
            val start = getSpanStart(it)
            val end = getSpanEnd(it)
            removeSpan(it)
            setSpan(OpenExternalBrowserSpan(onLinkClickListener, it.url), start, end, 0)
        }
    }
}

@Suppress("DEPRECATION")
private fun fromHtmlCompat(text: String): Spanned {
    // FROM_HTML_MODE_LEGACY on Android N and later matches the behaviour of the older overload
    // used below.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY, null, SpottedTagHandler())
    } else {
        Html.fromHtml(text, null, SpottedTagHandler())
    }
}
