package com.galmera.galmera.util

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * Handles the list tags that Html.fromHtml does not know before Android N: every `<li>` starts a
 * bulleted line, and a closing `<ul>` or `<ol>` ends the list with a line break.
 */
class SpottedTagHandler : Html.TagHandler {

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when (tag.toLowerCase(java.util.Locale.ENGLISH)) {
            "li" -> if (opening) {
                if (output.isNotEmpty() && output.last() != '\n') output.append('\n')
                output.append("\u2022 ")
            }
            "ul", "ol" -> if (!opening) output.append('\n')
        }
    }
}
