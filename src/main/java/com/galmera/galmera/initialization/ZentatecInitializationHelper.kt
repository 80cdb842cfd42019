package com.galmera.galmera.initialization

import android.app.Application
import com.zentatec.ngx.SKMapsInitSettings
import com.galmera.galmera.zentatec.ZentatecApiClient
import com.galmera.galmera.util.FileUtils
import com.galmera.galmera.util.settings.ApplicationSettings
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Heavy-lifter of Zentatec initialization
 * @see ZentatecApiClient
 * @see MapUpdateHelper
 * @see UnzipHelper
 */
@Singleton
class ZentatecInitializationHelper
@Inject
constructor(
    private val application: Application,
    private val applicationSettings: ApplicationSettings,
    private val mapUpdateHelper: MapUpdateHelper,
    private val zentatecApiClient: ZentatecApiClient,
    private val unzipHelper: UnzipHelper)
{
    interface ZentatecListener
    {
        fun onZentatecReady()
        fun onStartMapVersionUpdate()
    }

    private var metaDataReady = false
    // Work launched here runs on the main thread, so listener callbacks from launched work arrive
    // on the main thread.
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    private val initializing = AtomicBoolean(false)
    private val listeners = mutableSetOf<ZentatecListener>()

    fun addListener(listener: ZentatecListener)
    {
        listeners += listener
    }

    fun removeListener(listener: ZentatecListener)
    {
        listeners -= listener
    }

    /**
     * Initialize the Zentatec session to latest version.
     * This will download maps and meta data from Zentatec, if it's available.
     * Will first unzip the map resources, and override Zentatec icons.
     */
    fun initializeSession()
    {
        Timber.i("ZentatecInitializationHelper#initializeSession() called")

        // The flag is claimed atomically, and only while the client is not yet initialized, so a
        // second call made while a launch is still running neither starts another one nor
        // notifies listeners; those listeners hear about readiness when the running launch
        // finishes.
        if(!zentatecApiClient.isInitialized && !initializing.getAndSet(true))
        {
            Timber.i("ZentatecInitializationHelper#initializeSession() initializing")
            scope.launch()
            {
                val mapVersion = getLatestMapVersion()
                initializeSession(mapVersion)
                downloadMetaData(mapVersion)
                // The flag is cleared before updateConnectivity, so connectivity then depends only
                // on metaDataReady, which downloadMetaData has just set to true.
                initializing.set(false)
                updateConnectivity()
                listeners.forEach()
                { listener ->
                    listener.onZentatecReady()
                }

                // The update check runs only after listeners are told the maps are ready, so
                // readiness does not wait for it.
                mapUpdateHelper.checkForUpdate()
            }
        }
        else if(zentatecApiClient.isInitialized)
        {
            Timber.i("ZentatecInitializationHelper#initializeSession() invoking listeners")
            listeners.forEach()
            { listener ->
                listener.onZentatecReady()
            }
        }
    }

    /**
     * Resume previous session, if one exists.
     *
     * @throws IllegalStateException if no previous session exists. Since this will crash the app,
     * make sure to call (and wait for the results of) [initializeSession] first.
     */
    fun resumeSession()
    {
        // This throws IllegalStateException when neither stored version is above zero.
        val mapVersion = getCachedMapVersion() ?: error("Attempt to resume session without cached map version.")
        Timber.i("ZentatecInitializationHelper#resumeSession: initializing")
        // A resumed session starts offline and does not use the zip update flag.
        zentatecApiClient.initialize(false, createSettings(mapVersion, false))
        {
            Timber.i("ZentatecInitializationHelper#resumeSession: initialization complete")

            listeners.forEach()
            { listener ->
                listener.onZentatecReady()
            }
        }
    }

    /**
     * Update existing maps to latest version.
     */
    fun updateMapsToLatestVersion(): Job
    {
        return scope.launch()
        {
            listeners.forEach()
            { listener ->
                listener.onStartMapVersionUpdate()
            }

            performUpdateToLatestVersion()

            listeners.forEach()
            { listener ->
                listener.onZentatecReady()
            }
        }
    }

    fun getMapVersion() = mapUpdateHelper.getCurrentMapVersion()

    val isMapVersionUpdateAvailable get() = mapUpdateHelper.isMapVersionUpdateAvailable()

    // Values of zero or below count as absent, and the current version wins over the remote one.
    // For example, current 0 and remote 42 gives 42, while both 0 gives null.
    private fun getCachedMapVersion(): Int?
    {
        // try getting current version
        return applicationSettings.currentMapVersion.takeIf { it > 0 }
            // see if we have a remote version that was previously fetched
            ?: applicationSettings.latestRemoteMapVersion.takeIf { it > 0 }
    }

    private suspend fun getLatestMapVersion(): Int
    {
        return getCachedMapVersion()
            // nothing on disk or fetched, need to fetch now
            ?: mapUpdateHelper.getLatestVersion()
    }

    private suspend fun initializeSession(mapVersion: Int)
    {
        Timber.i("ZentatecInitializationHelper#initializeSession($mapVersion)")

        // maps always need to be unzipped first, and we'll update icons just after
        val mapZipFileUpdated = zentatecApiClient.hasMapZipFileUpdateAvailable()

        unzipHelper.unzip(zentatecApiClient.mapResourcesZipFileName, mapZipFileUpdated)

        Timber.i("ZentatecInitializationHelper#initializeSession: unzip complete")

        val success = suspendCoroutine()
        { continuation ->
            Timber.i("ZentatecInitializationHelper#initializeSession: initializing")
            // The coroutine resumes with the value the callback passes. If the callback never
            // fires, the coroutine stays suspended, and a second call would throw.
            zentatecApiClient.initialize(mapZipFileUpdated, createSettings(mapVersion, true), continuation::resume)
        }

        // Icons are overridden only after initialization, because the unzip step would otherwise
        // replace them.
        unzipHelper.overrideIcons()
        // The version is stored only after initialization, so resumeSession can find it later.
        applicationSettings.currentMapVersion = mapVersion
        zentatecApiClient.setMapZipFileUpdated()

        Timber.i("initializeLibrary: initialize complete with success == $success")
    }

    private suspend fun performUpdateToLatestVersion()
    {
        val mapVersion = mapUpdateHelper.getLatestVersion()
        Timber.i("ZentatecInitializationHelper#performUpdateToLatestVersion($mapVersion)")
        mapUpdateHelper.updateMapVersion(mapVersion)
        // The version is saved before the metadata download, so it is stored even if that download
        // has not finished.
        applicationSettings.currentMapVersion = mapVersion
        downloadMetaData(mapVersion)
    }

    private suspend fun downloadMetaData(mapVersionToDownload: Int)
    {
        // Resetting this before the download keeps connectivity enabled while it runs. It becomes
        // true afterwards whatever value the download returns.
        metaDataReady = false
        updateConnectivity()
        val ready = mapUpdateHelper.downloadMetaData(mapVersionToDownload)
        Timber.i("ZentatecInitializationHelper#downloadMetadata($mapVersionToDownload): ready for $ready")
        metaDataReady = true
        updateConnectivity()
    }

    // metaDataReady starts false, so connectivity stays enabled until the first metadata download
    // completes.
    private fun updateConnectivity()
    {
        // connectivity only enabled while initializing or downloading meta data
        zentatecApiClient.setConnectivityEnabled(initializing.get() || !metaDataReady)
    }

    private fun createSettings(mapVersion: Int, enableConnectivity: Boolean): SKMapsInitSettings
    {
        // 1 = online, 2 = offline
        val connectivityMode = if(enableConnectivity) 1 else 2

        return SKMapsInitSettings()
            .also()
            { settings ->
                settings.requestedMapVersion = mapVersion
                settings.mapResourcesPath = zentatecApiClient.installDirectory.path.appendFileSeparator()
                settings.preinstalledMapsPath = FileUtils.getPreInstalledMapsPath(application)
                settings.mapResourcesZipFileName = zentatecApiClient.mapResourcesZipFileName
                settings.connectivityMode = connectivityMode
            }
    }

    // For example, "/data/maps" becomes "/data/maps/", while "/data/maps/" is left unchanged.
    private fun String.appendFileSeparator() =
        if(!this.endsWith(File.separatorChar)) "$this${File.separatorChar}" else this

}
