package com.galmera.galmera.download.map

import android.util.SparseArray
import com.galmera.galmera.data.model.City
import com.galmera.galmera.download.FileDownloader
import com.galmera.galmera.download.progress.DownloadProgressListener
import com.galmera.galmera.download.progress.ProgressResponseBody
import com.galmera.galmera.zentatec.ZentatecApiClient
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class MapDownloader @Inject constructor(private val fileDownloader: FileDownloader,
                                        private val zentatecApiClient: ZentatecApiClient) : DownloadProgressListener {

    /**
     * Lazy, so the install directory is read on first use rather than at injection.
     */
    private val downloadDirectory by lazy {
        File(zentatecApiClient.installDirectory, "downloads")
    }

    var downloadListener: MapDownloadListener? = null

    /**
     * Remembers, per city id, the progress that was last published to the [downloadListener].
     */
    private val publishedProgress = SparseArray<Double>(3)

    fun download(city: City): File {
        // Both paths return the same directory, whether the maps were already there or just
        // fetched.
        if (isDownloaded(city)) {
            return downloadDirectory
        }

        performDownload(city)
        return downloadDirectory
    }

    /**
     * Reports whether all the maps for the given [city] already exist in the current [downloadDirectory].
     *
     * @param city City to check for downloaded maps
     * @return True if all maps have been downloaded, false if one or more have not been downloaded
     */
    private fun isDownloaded(city: City): Boolean {
        // listFiles() is null when the path is not a readable directory, so that counts as not
        // downloaded.
        if (!downloadDirectory.exists() || downloadDirectory.listFiles() == null) {
            return false
        }

        return zentatecApiClient.getDownloadUrls(city.zentatecId, city.isCustomMapCut)
                .all { File(downloadDirectory, getFilenameForUrl(it)).exists() }
    }

    private fun performDownload(city: City) {
        // We are now downloading this city, its progress is 0
        publishedProgress.put(city.id, 0.toDouble())

        // One interceptor is shared by every file of the city, so all their progress reaches
        // update() under the same city id.
        val interceptor = SkmInterceptor(city, this)
        zentatecApiClient.getDownloadUrls(city.zentatecId, city.isCustomMapCut)
                .forEach { uri ->
                    val filename = getFilenameForUrl(uri)
                    val destination = File(downloadDirectory, filename)

                    fileDownloader.download(uri, destination, interceptor)
                }
    }

    /**
     * Condition to see if the progress that was already published differs by at least 1% (so we don't update it more
     * than every 1%), and that the progress increased from before.
     */
    override fun update(city: City, bytesRead: Long, contentLength: Long, done: Boolean) {
        // Percentage of the current response body, e.g. 512 of 2048 bytes gives 25.0; a
        // contentLength of -1 gives a negative value.
        val progress = bytesRead.toDouble() * 100 / contentLength.toDouble()

        val lastPublishedProgress = publishedProgress.get(city.id, -1.toDouble())
        // Publishes only when progress exceeds the last value by more than one point, e.g. after
        // 0, 1.5 passes and 0.9 does not. Written negated so a NaN progress (0 of 0 bytes) is
        // dropped. The -1 default lets any positive first value through.
        if (!(progress - 1 > lastPublishedProgress)) {
            return
        }

        publishedProgress.put(city.id, progress)

        downloadListener?.onMapDownloadProgress(city, progress)
    }

    /**
     * Used to parse the file from the given [url], this depends a lot on the fact that the [url] is properly escaped.
     *
     * @param url Full skm url (should be escaped)
     * @return Filename parsed from the url
     */
    private fun getFilenameForUrl(url: String): String {
        // Takes the text between the last '/' and the first '?', e.g. ".../x/a.skm?k=1" gives
        // "a.skm"; a url without '?' makes substring throw.
        return url.substring(url.lastIndexOf('/') + 1, url.indexOf("?"))
    }

    private class SkmInterceptor(
            private val city: City,
            private val downloadProgressListener: DownloadProgressListener
    ) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalResponse = chain.proceed(chain.request())
            val requestUrl = chain.request().url().toString()

            // Only .skm map files are wrapped for progress; other responses keep their body, and a
            // null body throws here.
            if (!requestUrl.contains(".skm")) {
                return originalResponse.newBuilder().body(originalResponse.body()!!).build()
            }

            // Wrap the body of map files to report their download progress
            return originalResponse.newBuilder().body(
                    ProgressResponseBody(originalResponse.body()!!, city, downloadProgressListener)
            ).build()
        }
    }
}
