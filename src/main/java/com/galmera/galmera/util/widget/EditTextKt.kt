/*
 * Wraps an EditText's TextWatcher so that callers receive only the finished text as a String after
 * each edit, while the before-change and during-change callbacks are left empty.
 */
package com.galmera.galmera.util.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.afterTextChanged(listener: (String) -> Unit) {
    addTextChangedListener(
        object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                listener(editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        },
    )
}
