package com.galmera.galmera.util

import android.app.Activity
import android.content.Intent

object ShareUtils {

    /**
     * Offers [text] to the apps that take plain text, through the system chooser.
     */
    @JvmStatic
    fun shareText(activity: Activity, text: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
