/*
 * Decides which map version to use: a cached or freshly downloaded remote value, or else the
 * larger of the last saved remote value and a built-in default. A successful download is also
 * saved to settings, which keeps the fallback current.
 */
package com.galmera.galmera.initialization

import com.galmera.galmera.util.settings.ApplicationSettings

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

class AppConfigRepository @Inject constructor(
    private val appConfigApi: AppConfigApi,
    private val settings: ApplicationSettings
) {
    private companion object {
        const val MAP_VERSION_DEFAULT = 20191030
        const val TIMEOUT = 500L * 30L // wait no longer than 15 seconds
    }

    private var inMemoryCache: Int? = null

    suspend fun getMapVersion(): Int {
        // A failed download caches null, so the next call retries; only a successful value sticks.
        val mapVersion = inMemoryCache ?: downloadMapVersion().also { inMemoryCache = it }

        return mapVersion ?: getDefaultMapVersion()
    }

    private suspend fun downloadMapVersion(): Int? {
        // Timeout and any exception but a cancellation yield null.
        return try {
            withTimeoutOrNull(TIMEOUT) {
                appConfigApi.getMapVersion().also {
                    settings.latestRemoteMapVersion = it
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation of the caller is not swallowed as a failed download.
            throw e
        } catch (ignored: Exception) {
            null
        }
    }

    /**
     * Example: a saved 20200115 is returned, while a saved 20180101 falls back to 20191030.
     */
    private fun getDefaultMapVersion() =
        if (settings.latestRemoteMapVersion >= MAP_VERSION_DEFAULT)
            settings.latestRemoteMapVersion
        else
            MAP_VERSION_DEFAULT
}
