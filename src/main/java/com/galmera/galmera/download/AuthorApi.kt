/*
 * Downloads a city's author archive into the downloads directory and checks with a conditional
 * HEAD request whether the server has a newer one. A shared GMT date format turns the stored time
 * of the last completed update into an If-Modified-Since header, and parses Last-Modified back out
 * of the response.
 */
package com.galmera.galmera.download

import android.content.Context
import com.galmera.galmera.data.model.City
import com.galmera.galmera.util.FileUtils
import com.galmera.galmera.util.settings.ApplicationSettings
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

private const val API_AUTHOR_ENDPOINT = "https://api.galmera.com/app/getimages.json?city_id=%s"

val cacheDateFormat by lazy {
    // Locale.US keeps day and month names in English whatever the device locale, giving strings
    // such as "Sun, 06 Nov 1994 08:49:37 GMT".
    SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
}

/**
 * A missing or unparseable header yields the epoch, Date(0), so callers always get a date that is
 * earlier than any real update.
 */
fun Response.lastModified(): Date {
    val header = header("Last-Modified") ?: return Date(0)
    try {
        return cacheDateFormat.parse(header) ?: Date(0)
    } catch (e: ParseException) {
        Timber.w(e, "Could not parse date: $header")
        return Date(0)
    }
}


class AuthorApi @Inject constructor(private val settings: ApplicationSettings,
                                    private val context: Context,
                                    private val fileDownloader: FileDownloader,
                                    private val httpClient: OkHttpClient) {

    @Throws(IOException::class)
    fun getAuthors(city: City): File {
        // The name depends only on the city id, so city 7 always goes to authors-7.zip and a
        // repeat download reuses that path.
        val destinationFile = File(FileUtils.getDownloadsDirectory(context),
                "authors-${city.id}.zip")
        fileDownloader.download(
                String.format(API_AUTHOR_ENDPOINT, city.id),
                destinationFile,
                "")
        return destinationFile
    }

    /**
     * @return null if not available
     */
    @Throws(IOException::class)
    fun getLastAvailableUpdateDate(city: City): Date? {
        val ifModifiedSince = cacheDateFormat.format(settings.getLastCompletedAuthorsUpdate(city))
        val request = Request.Builder().head()
                .header("Connection", "close") // disable Keep-Alive
                .header("If-Modified-Since", ifModifiedSince)
                .url(String.format(API_AUTHOR_ENDPOINT, city.id))
                .build()
        val response = httpClient.newCall(request).execute()
        val headerValue: Date?
        if (response.code() == HttpURLConnection.HTTP_OK) {
            headerValue = response.lastModified()
        } else {
            headerValue = null
            Timber.d("Authors update NOT available; statusCode ${response.code()} for url: ${request.url()}")
        }
        response.close()
        return headerValue
    }
}
