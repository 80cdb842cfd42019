package com.galmera.galmera.download.map

import com.galmera.galmera.data.model.City

/**
 * Progress is a percentage, reported only after rising more than one point.
 */
interface MapDownloadListener {

    /**
     * Forwarded from [com.galmera.galmera.download.progress.DownloadProgressListener] while
     * [MapDownloader.download] is downloading the maps of the [city].
     */
    fun onMapDownloadProgress(city: City, progress: Double)
}
