/*
 * Builds AlertDialogs with a title, a message and either an OK button or OK and Cancel buttons,
 * and passes button clicks to small callback interfaces. Every overload starts from createBuilder
 * for the title and message, then sets cancelability and buttons. The single-option dialog is
 * never cancelable, so the user has to press OK to close it.
 */
package com.galmera.galmera.util

import android.app.Dialog
import android.content.Context

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

object DialogUtils {

    /**
     * Resolves both string resources, then delegates to the String overload.
     */
    fun createDialog(context: Context, @StringRes title: Int, @StringRes content: Int, callback: SingleOptionCallback): Dialog {
        return createDialog(context, context.getString(title), context.getString(content), callback)
    }

    fun createDialog(context: Context, title: String, content: String, callback: SingleOptionCallback): Dialog {
        val builder = createBuilder(context, title, content)
        return builder.setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ -> callback.onOkayClicked() }
                .create()
    }

    /**
     * A null callback still shows both buttons; clicking either one only dismisses the dialog.
     */
    fun createDialog(context: Context, title: String, message: String, cancelable: Boolean, callback: DualOptionCallback?): Dialog {
        val builder = createBuilder(context, title, message)
        return builder.setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok) { _, _ -> callback?.onOkayClicked() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> callback?.onCancelClicked() }
                .create()
    }

    /**
     * Works like the dual-option dialog but uses caller-supplied button labels and returns the
     * AlertDialog type.
     */
    fun createCustomDialog(context: Context, title: String, content: String, cancelable: Boolean, yes: String, no: String, callback: DualOptionCallback?): AlertDialog {
        val builder = createBuilder(context, title, content)
        return builder.setCancelable(cancelable)
                .setPositiveButton(yes) { _, _ -> callback?.onOkayClicked() }
                .setNegativeButton(no) { _, _ -> callback?.onCancelClicked() }
                .create()
    }

    /**
     * Returns an unfinished builder so that each caller adds its own buttons and cancel rule.
     */
    private fun createBuilder(context: Context, title: String, content: String): AlertDialog.Builder {
        return AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
    }

    interface DualOptionCallback {

        fun onOkayClicked()

        fun onCancelClicked()
    }

    interface SingleOptionCallback {

        fun onOkayClicked()
    }
}
