/*
 * Logs HTTP traffic at verbose level through Timber, deciding per request how much to log. Paths
 * ending in one of the listed file extensions get headers only, and all others get full bodies.
 * Both wrapped logging interceptors report to this class's log().
 */
package com.galmera.galmera.util.network

import java.io.IOException
import java.util.regex.Pattern

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import timber.log.Timber

class LogInterceptor : Interceptor, HttpLoggingInterceptor.Logger {

    private val bodyLogger: HttpLoggingInterceptor
    private val headerLogger: HttpLoggingInterceptor
    private val pattern: Pattern

    init {
        bodyLogger = HttpLoggingInterceptor(this).apply { level = HttpLoggingInterceptor.Level.BODY }
        headerLogger = HttpLoggingInterceptor(this).apply { level = HttpLoggingInterceptor.Level.HEADERS }
        pattern = Pattern.compile("([^\\s]+(\\.(?i)(jpg|png|skm|txg|ngi|dat|zip))$)")
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val path = request.url().encodedPath()
        val matcher = pattern.matcher(path)

        // file downloads only get their headers logged
        val response: Response
        // matches() requires the whole path to fit the pattern, with a case-insensitive extension.
        // For example, "/maps/city.ZIP" matches, but "/app/cities" does not.
        if (matcher.matches()) {
            Timber.v("Downloading %s.", request.url())
            response = headerLogger.intercept(chain)
        } else {
            response = bodyLogger.intercept(chain)
        }

        return response
    }

    override fun log(message: String) {
        Timber.v(message)
    }

}
