/*
 * Tracks map and metadata versions for the SDK's versioning manager and exposes them as suspend
 * calls and simple queries. The helper registers itself as the manager's map-versioning listener,
 * so its callbacks are pushed into two conflated broadcast channels that keep only their latest
 * value. Update checks compare a remote version, fetched from the config repository or cached in
 * settings, with the manager's local version.
 */
package com.galmera.galmera.initialization

import com.zentatec.ngx.versioning.SKVersioningManager
import com.zentatec.ngx.versioning.listeners.SKMapVersioningListener
import com.zentatec.ngx.versioning.listeners.SKMetaDataListener
import com.galmera.galmera.util.safeOffer
import com.galmera.galmera.util.settings.ApplicationSettings
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class MapUpdateHelper @Inject constructor(
        private val appConfigRepository: AppConfigRepository,
        private val versioningManager: SKVersioningManager,
        private val settings: ApplicationSettings
) : SKMapVersioningListener {

    /**
     * Status codes matched against getMetaDataStatus in downloadMetaData; any other value ends
     * that call with an exception.
     */
    private companion object {
        const val ERROR = -1
        const val NOT_EXIST = 0
        const val DOWNLOADED = 1
        const val DOWNLOADING = 2
    }

    init {
        versioningManager.setMapVersioningListener(this)
    }

    private val mapDownload: ConflatedBroadcastChannel<Int> = ConflatedBroadcastChannel()
    /**
     * Holds the last version-check outcome: the new version, or null both when no new version
     * exists and when the version file download timed out.
     */
    private val mapVersionCheck: ConflatedBroadcastChannel<Int?> = ConflatedBroadcastChannel()

    override fun onVersionFileDownloadTimeout() {
        Timber.i("""MapUpdateHelper#onVersionFileDownloadTimeout()""")
        mapVersionCheck.safeOffer(null, "MapUpdateHelper#onVersionFileDownloadTimeout")
    }

    override fun onNoNewVersionDetected() {
        Timber.i("""MapUpdateHelper#onNoNewVersionDetected""")
        mapVersionCheck.safeOffer(null, "MapUpdateHelper#onNoNewVersionDetected")
    }

    override fun onNewVersionDetected(mapVersion: Int) {
        Timber.i("""MapUpdateHelper#onNewVersionDetected($mapVersion)""")
        mapVersionCheck.safeOffer(mapVersion, "MapUpdateHelper#onNewVersionDetected")
    }

    override fun onMapVersionSet(mapVersion: Int) {
        Timber.i("""MapUpdateHelper#onMapVersionSet($mapVersion)""")
        mapDownload.safeOffer(mapVersion, "MapUpdateHelper#onMapVersionSet")
    }

    /**
     * Returns the remote version only if it is strictly newer than the local one: remote 12
     * against local 10 yields 12, while 10 against 10 yields null.
     */
    suspend fun checkForUpdate(): Int? {
        val availableMapVersion = appConfigRepository.getMapVersion()
        if (availableMapVersion > versioningManager.localMapVersion) {
            return availableMapVersion
        }
        return null
    }

    fun updateMapVersion(mapVersion: Int): Boolean {
        return versioningManager.updateMapsVersion(mapVersion)
    }

    suspend fun getLatestVersion(): Int {
        return appConfigRepository.getMapVersion()
    }

    fun getCurrentMapVersion(): Int {
        return versioningManager.localMapVersion
    }

    /**
     * Makes no remote call, so it is only as current as the remote version last stored in
     * settings.
     */
    fun isMapVersionUpdateAvailable(): Boolean {
        return settings.latestRemoteMapVersion > versioningManager.localMapVersion
    }

    /**
     * Suspends until the meta data for the given map version is available,
     * starting its download if needed.
     */
    suspend fun downloadMetaData(localMapVersion: Int): Int = suspendCoroutine { cont ->
        val resumed = AtomicBoolean(false)
        // Callbacks may arrive for other versions or more than once, so the resumed flag lets this
        // callback and the DOWNLOADED branch resume the continuation at most once between them.
        val listener = object : SKMetaDataListener {
            override fun onMetaDataDownloadFinished(serverMapVersion: Int) {
                // With a nonzero local version only a matching server version completes the call,
                // so asking for 10 and hearing 11 is ignored; a local version of 0 accepts any
                // reported version.
                if (localMapVersion != 0 && serverMapVersion != localMapVersion) {
                    // skip
                } else {
                    Timber.d(" Continuation invoked for mapVersion $serverMapVersion.")
                    if (!resumed.getAndSet(true)) {
                        cont.resume(serverMapVersion)
                    }
                }
            }
        }
        // Installed before the status query so that a download finishing right after it starts
        // still reaches this listener.
        versioningManager.setMetaDataListener(listener)
        when (val metaDataStatus = versioningManager.getMetaDataStatus(localMapVersion)) {
            ERROR, NOT_EXIST -> {
                Timber.i("""MapUpdateHelper#downloadMetadata($localMapVersion): start""")
                versioningManager.downloadMetaData(localMapVersion)
            }
            // A download already running reports through the listener above, so nothing new is
            // started and the call keeps waiting.
            DOWNLOADING -> {
                Timber.i("""MapUpdateHelper#downloadMetadata($localMapVersion): downloading""")
            }
            DOWNLOADED -> {
                Timber.i("""MapUpdateHelper#downloadMetadata($localMapVersion): downloaded""")
                if (!resumed.getAndSet(true)) {
                    cont.resume(localMapVersion)
                }
            }
            else -> {
                cont.resumeWithException(IllegalStateException("Unexpected metadata status: $metaDataStatus."))
            }
        }
    }
}
