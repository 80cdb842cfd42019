package com.galmera.galmera.download

import android.os.Handler
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import com.galmera.galmera.data.model.City
import com.galmera.galmera.download.map.MapDownloadListener
import com.galmera.galmera.download.map.MapDownloader
import com.galmera.galmera.download.map.MapInstallManager
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * This class starts and manages the download progress of both the zentatec maps
 * and spot images and informs its observers of the status of the downloads.
 */
@Singleton
class CityDownloader @Inject constructor(private val handler: Handler,
                                         private val mapDownloader: MapDownloader,
                                         private val mapInstallManager: MapInstallManager,
                                         private val spottedApiHelper: SpottedApiHelper)
    : SpottedApiHelper.SpotDownloadListener, MapDownloadListener {

    /**
     * Progress from both downloaders comes back through onMapDownloadProgress and
     * onSpotDownloadProgress.
     */
    init {
        mapDownloader.downloadListener = this
        spottedApiHelper.setSpotDownloadListener(this)
    }

    private val downloadListeners: MutableList<DownloadListener> =
            Collections.synchronizedList(ArrayList())

    /**
     * True: Map was pre-installed (i.e. was installed at the time when the downloader started
     * downloading.
     * False: Map was not installed
     */
    private val mapsPreInstalled: SparseBooleanArray = SparseBooleanArray()

    private val zentatecDownloadProgress: SparseArray<Double> = SparseArray()

    private val spotDownloadProgress: SparseIntArray = SparseIntArray()

    /**
     * Set of all cities that are currently being downloaded
     */
    private val downloadingCities: SparseBooleanArray = SparseBooleanArray()

    /**
     * pairs of [task, isUpdate] of all current download tasks
     */
    private val downloadTasks: SparseArray<Pair<Future<*>, Boolean>> = SparseArray()

    private val executorService: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * @see DownloadListener
     * @see unregisterDownloadListener
     */
    fun registerDownloadListener(downloadListener: DownloadListener) {
        // Duplicates are ignored, so each listener hears every event once.
        if (!downloadListeners.contains(downloadListener)) {
            downloadListeners.add(downloadListener)
        }
    }

    /**
     * @see DownloadListener
     * @see registerDownloadListener
     */
    fun unregisterDownloadListener(downloadListener: DownloadListener) {
        downloadListeners.remove(downloadListener)
    }

    /**
     * @see cancelDownload
     */
    @Synchronized
    fun isDownloadScheduled(city: City): Boolean {
        return downloadTasks.get(city.id) != null
    }

    /**
     * @return TRUE if the download is an upgrade of an existing city installation. False otherwise
     */
    @Synchronized
    fun isUpdatingExistingInstallation(city: City): Boolean {
        val task = downloadTasks.get(city.id)
        // False when no task is scheduled for the city.
        return task?.second ?: false
    }

    @Synchronized
    fun download(city: City, isUpdate: Boolean) {
        val cityId = city.id
        if (downloadTasks.get(cityId) == null) {
            lateinit var future: Future<*>
            future = executorService.submit {
                onDownloadStart(city)
                var downloadReport: DownloadReport? = null
                try {
                    downloadReport = executeDownload(city)
                } catch (e: Exception) {
                    // Swallow so that onDownloadComplete(null) executes because we end up here when
                    // cancelled or e.g. during the zentatec-download, there's no network connection available
                    Timber.e(e, "Could not complete download.")
                }
                // The lock waits until download() has put the entry. A cancelled task leaves its
                // entry and its completion to cancelDownload. Otherwise the entry is removed before
                // listeners are told, so isDownloadScheduled is already false when
                // onDownloadComplete arrives.
                synchronized(this) {
                    if (future.isCancelled) return@submit
                    downloadTasks.remove(cityId)
                }
                onDownloadFinished(city, downloadReport)
            }
            downloadTasks.put(city.id, Pair(future, isUpdate))
            // The executor runs one task at a time, so more than one entry means this city waits
            // behind another; only then do listeners hear onDownloadScheduled, and onDownloadStart
            // follows when the task actually runs.
            if (downloadTasks.size() > 1) {
                // Listeners are copied on the calling thread before posting, so registering or
                // unregistering later does not change who receives this event.
                val downloadListeners = this.downloadListeners.toList()
                handler.post {
                    for (downloadListener in downloadListeners) {
                        downloadListener.onDownloadScheduled(city)
                    }
                }
            }
        }
    }

    @Synchronized
    internal fun cancelDownload(city: City) {
        val cityId = city.id
        val future = downloadTasks[cityId] ?: return
        // With true, a running task is interrupted; its exception is swallowed in download() and
        // it skips its finish step. Listeners get a null report here only, the same as for a
        // failed download.
        val cancelled = future.first.cancel(true)
        Timber.d("Attempt to cancel city ${city.name}, success: $cancelled")
        downloadTasks.remove(cityId)
        downloadingCities.delete(cityId)
        zentatecDownloadProgress.delete(cityId)
        spotDownloadProgress.delete(cityId)
        val downloadListeners = ArrayList(this.downloadListeners)
        handler.post {
            for (downloadListener in downloadListeners) {
                downloadListener.onDownloadComplete(city, null)
            }
        }
    }

    private fun executeDownload(city: City): DownloadReport {
        // The map download is skipped when the map is up to date; spots are downloaded whatever
        // the map result.
        var mapSuccess = mapInstallManager.isUpToDate(city) || mapInstallManager.install(city,
                mapDownloader.download(city))
        val downloadListeners = this.downloadListeners.toList()
        handler.post {
            for (downloadListener in downloadListeners) {
                downloadListener.onMapInstalled(city, mapSuccess)
            }
        }
        return DownloadReport(mapSuccess, spottedApiHelper.download(city))
    }

    private fun onDownloadStart(city: City) {
        val cityId = city.id
        downloadingCities.put(cityId, true)
        // Recorded once per download, so the progress weighting stays fixed even after the map
        // gets installed midway.
        mapsPreInstalled.put(cityId, mapInstallManager.isInstalled(city))
        zentatecDownloadProgress.put(cityId, 0.0)
        spotDownloadProgress.put(cityId, 0)

        val downloadListeners = ArrayList(this.downloadListeners)
        handler.post {
            for (downloadListener in downloadListeners) {
                downloadListener.onDownloadStart(city)
            }
        }
    }

    private fun onDownloadFinished(city: City, downloadReport: DownloadReport?) {
        val cityId = city.id
        downloadingCities.delete(cityId)
        zentatecDownloadProgress.delete(cityId)
        spotDownloadProgress.delete(cityId)

        val downloadListeners = ArrayList(this.downloadListeners)
        handler.post {
            for (downloadListener in downloadListeners) {
                downloadListener.onDownloadComplete(city, downloadReport)
            }
        }
    }

    /**
     * True while the download task of the city is running.
     */
    internal fun isDownloading(city: City): Boolean {
        // Unknown ids read as false.
        return downloadingCities.get(city.id)
    }

    fun uninstall(city: City) {
        // Non-short-circuiting and, so spots are removed even when the map uninstall fails; the
        // result is only logged.
        val result = mapInstallManager.uninstall(city) and spottedApiHelper.removeSpots(city)
        Timber.d("Deleted city %1\$s: %2\$s", city.name, result.toString())
        val downloadListeners = ArrayList(this.downloadListeners)
        handler.post {
            for (downloadListener in downloadListeners) {
                downloadListener.onMapUninstalled(city)
            }
        }
    }

    /**
     * If the map was already installed when the download started, only the spot progress
     * counts; otherwise map and spot progress are averaged.
     */
    internal fun getDownloadProgress(city: City): Int {
        val cityId = city.id
        val totalProgress: Double
        if (mapsPreInstalled.get(cityId)) {
            totalProgress = Math.ceil(spotDownloadProgress.get(cityId).toDouble())
        } else {
            val spotsProgress = spotDownloadProgress.get(cityId).toDouble()
            // Example: map 40.0 and spots 25 give ceil(32.5) = 33; with a pre-installed map the
            // result is 25. The 0.0 default covers a missing map entry.
            totalProgress = Math.ceil((zentatecDownloadProgress.get(cityId, 0.0) + spotsProgress) / 2)
        }
        return totalProgress.toInt()
    }

    override fun onMapDownloadProgress(city: City, progress: Double) {
        val cityId = city.id
        zentatecDownloadProgress.put(cityId, progress)
        onDownloadProgress(city, progress,
                spotDownloadProgress.get(cityId).toDouble())
    }

    override fun onSpotDownloadProgress(city: City, progress: Int) {
        val cityId = city.id
        spotDownloadProgress.put(cityId, progress)
        onDownloadProgress(city,
                zentatecDownloadProgress.get(cityId, 0.0), progress.toDouble())
    }

    private fun onDownloadProgress(city: City, zentatecProgress: Double, spotsProgress: Double) {
        // Same weighting as getDownloadProgress, so pushed and polled values agree.
        val progress = Math.ceil(when {
            mapsPreInstalled.get(city.id) -> spotsProgress
            else -> (zentatecProgress + spotsProgress) / 2
        }).toInt()
        val downloadListeners = ArrayList(this.downloadListeners)
        handler.post {
            for (downloadListener in downloadListeners) {
                downloadListener.onDownloadProgress(city, progress)
            }
        }
    }

    /**
     * Register this if interested in downloading progress or download completion
     *
     * @see CityDownloader.registerDownloadListener
     */
    interface DownloadListener {
        /**
         * downloadReport is null when the download was cancelled or failed
         */
        fun onDownloadComplete(city: City, downloadReport: DownloadReport?)

        fun onDownloadStart(city: City)

        /**
         * Called when the download is queued behind another download.
         */
        fun onDownloadScheduled(city: City)

        fun onMapInstalled(city: City, success: Boolean)

        fun onMapUninstalled(city: City)

        fun onDownloadProgress(city: City, progressPercentage: Int)
    }
}
