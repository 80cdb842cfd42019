/*
 * A link span whose click passes its URL to a callback instead of using URLSpan's default
 * handling.
 */
package com.galmera.galmera.util

import android.text.style.URLSpan
import android.view.View

internal class OpenExternalBrowserSpan(private val clickListener: (String) -> Unit, private val url: String) : URLSpan(url) {

    override fun onClick(widget: View) {
        clickListener.invoke(url)
    }
}
