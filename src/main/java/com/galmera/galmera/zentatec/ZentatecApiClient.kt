/*
 * Wraps the SKMaps SDK: it sets up the SDK once on construction, runs asynchronous initialization,
 * switches connectivity, resolves package download URLs and unzips archives. It also decides
 * whether the bundled map resources zip must be extracted again by comparing a compiled-in version
 * code with the one stored in ApplicationSettings. Callers check hasMapZipFileUpdateAvailable and
 * call setMapZipFileUpdated after extracting, which makes the check return false.
 */
package com.galmera.galmera.zentatec

import android.app.Application
import android.content.Context
import com.zentatec.ngx.SKMaps
import com.zentatec.ngx.SKMapsInitSettings
import com.zentatec.ngx.SKMapsInitializationListener
import com.zentatec.ngx.map.SKMapSurfaceView
import com.zentatec.ngx.packages.SKPackageManager
import com.zentatec.ngx.util.SKLogging
import com.galmera.galmera.util.FileUtils
import com.galmera.galmera.util.settings.ApplicationSettings
import java.io.File
import javax.inject.Inject
import timber.log.Timber

private const val MAP_RESOURCES_VERSION_CODE = 39

class ZentatecApiClient @Inject constructor(
    private val application: Application,
    private val applicationSettings: ApplicationSettings,
    private val context: Context,
    private val packageManager: SKPackageManager,
    private val skMaps: SKMaps
) {
    private companion object {
        const val HTTP_PREFIX = "http://"
        const val HTTPS_PREFIX = "https://"
    }

    /**
     * Runs once per client, before any initialize call, and turns off SDK logging and GL context
     * preservation.
     */
    init {
        SKLogging.enableLogs(false)
        SKMapSurfaceView.setPreserveGLContext(false)
    }

    val installDirectory: File by lazy { FileUtils.getMapResourcesDir(context) }

    val mapResourcesZipFileName = "SKMaps.zip"

    /**
     * With a stored code of 38 this returns true; once setMapZipFileUpdated stores 39 it returns
     * false until the constant is raised.
     */
    fun hasMapZipFileUpdateAvailable(): Boolean =
        MAP_RESOURCES_VERSION_CODE > applicationSettings.lastMapResourcesVersionCode

    fun setMapZipFileUpdated() {
        applicationSettings.lastMapResourcesVersionCode = MAP_RESOURCES_VERSION_CODE
    }

    val isInitialized: Boolean get() = skMaps.isSKMapsInitialized

    fun initialize(
        updateLibraryToLatestVersion: Boolean,
        settings: SKMapsInitSettings,
        initializationCompleteListener: (success: Boolean) -> Unit
    ) {
        skMaps.setUpdateToLatestSDKVersion(updateLibraryToLatestVersion)
        // Both SDK callbacks feed the one listener, and a library that is already initialized is
        // reported as success.
        skMaps.initializeSKMaps(application, object : SKMapsInitializationListener {
            override fun onLibraryAlreadyInitialized() {
                initializationCompleteListener(true)
            }

            override fun onLibraryInitialized(success: Boolean) {
                initializationCompleteListener(success)
            }
        }, settings)
    }

    /**
     * true selects mode 1 and false selects mode 2; this method cannot set any other mode.
     */
    fun setConnectivityEnabled(enabled: Boolean) {
        if (enabled) {
            skMaps.setConnectivityMode(1)
        } else {
            skMaps.setConnectivityMode(2)
        }
    }

    fun getDownloadUrls(zentatecMapId: String, isCustomMapCut: Boolean): List<String> {
        val urlInfo = packageManager.getURLInfoForPackageWithCode(zentatecMapId, null, isCustomMapCut)
        return listOf(
            urlInfo.mapURL.replace(HTTP_PREFIX, HTTPS_PREFIX),
            urlInfo.texturesURL.replace(HTTP_PREFIX, HTTPS_PREFIX),
            urlInfo.ngiFileURL.replace(HTTP_PREFIX, HTTPS_PREFIX),
            urlInfo.ngiDatFileURL.replace(HTTP_PREFIX, HTTPS_PREFIX)
        )
    }

    fun unzip(source: File, destination: File): Boolean {
        val unzipResult = skMaps.unzipFile(source.path, destination.path)
        // A negative SDK result means failure and is logged; zero or above counts as success.
        if (unzipResult < 0) {
            Timber.i("Unzip failed from ${source.path} to ${destination.path} ($unzipResult).")
        }
        return unzipResult >= 0
    }
}
