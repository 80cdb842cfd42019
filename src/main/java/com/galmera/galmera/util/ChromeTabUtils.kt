/*
 * Opens a URL, given directly or as a string resource, in a Custom Tab whose toolbar uses the
 * app's sbl_green color.
 */
package com.galmera.galmera.util

import android.app.Activity
import android.net.Uri

import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent

import com.galmera.galmera.R

fun Activity.openChromeTab(@StringRes url: Int) = openChromeTab(getString(url))

fun Activity.openChromeTab(url: String) {
    val customTabsIntent = CustomTabsIntent.Builder()
            .setToolbarColor(getColorCompat(R.color.sbl_green))
            .build()

    customTabsIntent.launchUrl(this, Uri.parse(url))
}
