/*
 * Formats a string resource with one argument, then applies the given styles to every literal
 * occurrence of that argument in the result, including occurrences inside the fixed text. For
 * example, Welcome to %s with the argument Paris gives Welcome to Paris, and the styles cover
 * characters 11 to 16.
 */
package com.galmera.galmera.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import androidx.annotation.StringRes
import java.util.regex.Pattern

object SpannableUtils {

    fun createSpannable(context: Context, @StringRes stringRes: Int, argument: String, vararg styles: CharacterStyle): CharSequence {
        val sequence = context.getString(stringRes, argument)
        // The argument is matched literally, so characters like "." or "(" stand for themselves.
        val pattern = Pattern.compile(argument, Pattern.LITERAL)
        return createSpannable(sequence, pattern, *styles)
    }

    private fun createSpannable(sequence: CharSequence, pattern: Pattern, vararg characterStyles: CharacterStyle): CharSequence {
        val spannable = SpannableStringBuilder(sequence)
        val matcher = pattern.matcher(sequence)
        while (matcher.find()) {
            applyStylesToSpannable(spannable, matcher.start(), matcher.end(), *characterStyles)
        }
        return spannable
    }

    /**
     * CharacterStyle.wrap gives a fresh span for each range, because setting the same span object
     * again would move it rather than add a second copy.
     */
    fun applyStylesToSpannable(source: SpannableStringBuilder, start: Int, end: Int, vararg styles: CharacterStyle): SpannableStringBuilder {
        styles.forEach {
            source.setSpan(CharacterStyle.wrap(it), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return source
    }
}
