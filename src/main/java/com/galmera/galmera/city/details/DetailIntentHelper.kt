/*
 * Launches the intents a spot detail screen needs: the author page, dialer, browser, map, share
 * sheet and feedback email. Each action builds an intent from its arguments and starts it from the
 * injected activity, which also supplies string resources and the package manager. Link and map
 * opening catch a missing handler, calling checks for a dialer first, and the rest start directly.
 */
package com.galmera.galmera.city.details

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast

import com.galmera.galmera.R
import com.galmera.galmera.author.AuthorActivity
import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.data.model.City
import com.galmera.galmera.data.model.Spot
import com.galmera.galmera.util.FileUtils
import com.galmera.galmera.util.authorsFilename

import java.io.File
import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

class DetailIntentHelper @Inject constructor(private val activity: Activity, private val city: City) {

    /**
     * Opens the author screen only when the spot's authors file exists in the city's authors
     * directory; otherwise it logs an error and does nothing.
     */
    fun openAuthorPage(spot: Spot, category: SpotCategory) {
        val authorsFile = File(FileUtils.getAuthorsDirectory(activity, city), spot.authorsFilename())
        if (authorsFile.exists()) {
            AuthorActivity.startActivity(activity, city, spot, category)
        } else {
            Timber.e(Exception("Authors file cannot be loaded for spot with ID: ${spot.id}"))
        }
    }

    fun callPhoneNumber(phoneNumber: String) {
        if (checkDeviceCanCall(phoneNumber)) {
            activity.startActivity(getPhoneIntent(phoneNumber))
        }
    }

    /**
     * Null or blank numbers give false before any lookup; otherwise true only if some activity
     * resolves the dial intent with default matching.
     */
    fun checkDeviceCanCall(phoneNumber: String?): Boolean {
        return phoneNumber != null && !phoneNumber.isBlank()
                && getPhoneIntent(phoneNumber).resolveActivityInfo(activity.packageManager, PackageManager.MATCH_DEFAULT_ONLY) != null
    }

    private fun getPhoneIntent(phoneNumber: String) = Intent(Intent.ACTION_DIAL).apply {
        data = Uri.parse("tel:$phoneNumber")
    }


    fun openWebsite(website: String) {
        val links = if (hasProtocolPrefix(website)) {
            website
        } else {
            "http://$website"
        }
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(links)))
    }

    private fun hasProtocolPrefix(url: String) = url.startsWith("http://")
            || url.startsWith("https://")

    /**
     * Passes the app's package code path as the browser application ID extra; a missing viewer is
     * logged, not thrown.
     */
    fun openUnspecifiedLink(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        intent.putExtra("com.android.browser.application_id", activity.packageCodePath)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "Could not find Activity that supports ACTION_VIEW.")
        }
    }

    fun openGoogleMaps(title: String, latitude: Float, longitude: Float) {
        // Locale.ENGLISH keeps a dot as the decimal separator, so 48.5 prints as 48.500000 rather
        // than 48,500000.
        val locationString = String.format(Locale.ENGLISH, "geo:%f,%f?q=%f,%f(%s)", latitude, longitude, latitude, longitude, title)
        val googleIntent = Intent(Intent.ACTION_VIEW, Uri.parse(locationString))
        googleIntent.addFlags(0)
        // Restricts the intent to the maps app; if that app is absent, startActivity throws and a
        // short toast is shown instead.
        googleIntent.`package` = GOOGLE_MAPS_PACKAGE
        try {
            activity.startActivity(googleIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.error_google_maps_missing, Toast.LENGTH_SHORT).show()
        }
    }

    fun shareSpot(title: String, webLink: String) {
        val shareText = activity.getString(R.string.city_detail_share_text, title, webLink)
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = MIME_TYPE_TEXT_PLAIN
            putExtra(Intent.EXTRA_TEXT, shareText)
        }
        activity.startActivity(intent)
    }

    /**
     * SENDTO with a mailto URI targets email apps, with the spot title in the subject and its link
     * in the body.
     */
    fun provideFeedback(title: String, webLink: String) {
        val email = activity.getString(R.string.galmera_feedback_email)
        val subject = activity.getString(R.string.city_detail_feedback_subject, title)
        val text = activity.getString(R.string.city_detail_feedback_template, webLink)
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(intent)
    }

    private companion object {
        const val GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps"
        const val MIME_TYPE_TEXT_PLAIN = "text/plain"
    }
}
