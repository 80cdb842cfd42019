/*
 * Builds a styled author line from a string resource and highlights an absent word in a TextView,
 * then checks the resulting text and spans.
 */
package com.galmera.galmera.util

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import com.galmera.galmera.R
import com.galmera.galmera.util.widget.highlight
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The text helpers of the spot details (author line) and the empty views (highlight). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TextHelpersTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun authorNameIsStyledAsWrittenAndAHighlightNotInTheTextChangesNothing() {
        val line = SpannableUtils.createSpannable(context, R.string.city_detail_author, "J. Doe (Amsterdam)", StyleSpan(Typeface.BOLD)) as Spanned
        // single() fails unless the formatted line carries exactly one span of any type. That span
        // must cover the inserted author text and none of the surrounding resource text.
        val span = line.getSpans(0, line.length, Any::class.java).single()
        assertEquals("J. Doe (Amsterdam)", line.subSequence(line.getSpanStart(span), line.getSpanEnd(span)).toString())

        val text = TextView(context).apply { text = "Allow the location" }
        // The highlighted word doesn't occur in the text, so the shown text must stay exactly as
        // it was set.
        text.highlight("Standort")
        assertEquals("Allow the location", text.text.toString())
    }
}
