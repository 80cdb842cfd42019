/*
 * Runs the download screen for one city. It passes user actions to CityDownloader and turns
 * downloader callbacks into view states. onStart registers the presenter as a listener and shows
 * the current state, and onStop unregisters it. Each callback is ignored unless it is for the
 * injected city. The shared DownloadPresenterState holds the last report and the cancel flag.
 * These decide whether onStart starts a download by itself and whether a report is shown as
 * success, cancellation or failure.
 */
package com.galmera.galmera.download

import com.galmera.galmera.data.SpotManager
import com.galmera.galmera.data.model.City
import com.galmera.galmera.util.ConnectionContextHelper
import com.galmera.galmera.util.FileHelper
import com.galmera.galmera.util.analytics.AnalyticsTracker
import com.galmera.galmera.util.di.ActivityScope

import javax.inject.Inject

import timber.log.Timber

@ActivityScope
class DownloadPresenter @Inject constructor(private val analyticsTracker: AnalyticsTracker,
                                            private val city: City,
                                            private val cityDownloader: CityDownloader,
                                            private val connectionContextHelper: ConnectionContextHelper,
                                            private val fileHelper: FileHelper,
                                            private val spotManager: SpotManager,
                                            private val state: DownloadPresenterState,
                                            private val view: DownloadContract.View)
    : DownloadContract.Presenter, CityDownloader.DownloadListener {
    // Lifecycle
    override fun onStart() {
        analyticsTracker.trackPageView(AnalyticsTracker.DOWNLOAD, city)

        cityDownloader.registerDownloadListener(this)
        // Shows the stored report or the live downloader status before any new callback arrives,
        // so a recreated screen starts in the right state.
        updateDownloadState()

        // Start download only if we haven't done it before
        if (state.downloadReport == null && !state.isCancelled && !cityDownloader.isDownloading(city) && !cityDownloader.isDownloadScheduled(city)) {
            // After a cancel or any stored report, a recreated screen waits for the user instead
            // of downloading again.
            onStartDownloadClicked()
        }
    }

    override fun onStop() {
        cityDownloader.unregisterDownloadListener(this)
    }

    // CityDownloader.DownloadListener
    override fun onDownloadScheduled(city: City) {
        if (city == this.city) {
            updateDownloadState()
        }
    }

    override fun onDownloadStart(city: City) {
        if (city == this.city) {
            updateDownloadState()
        }
    }

    override fun onDownloadProgress(city: City, progress: Int) {
        // Once the user cancels, progress callbacks are dropped so the view keeps its cancelled
        // state.
        if (city == this.city && !state.isCancelled) {
            view.showDownloadProgress(progress)
        }
    }

    override fun onDownloadComplete(city: City, downloadReport: DownloadReport?) {
        if (city == this.city) {
            showDownloadReport(downloadReport)
        }
    }

    override fun onMapInstalled(city: City, installed: Boolean) {
    }

    override fun onMapUninstalled(city: City) {
    }

    // DownloadContract.Presenter
    override fun onStartDownloadClicked() {
        // Without Wi-Fi the user is asked first, and onOverrideWiFiYesClicked then starts the
        // download without this check.
        if (connectionContextHelper.hasWifiConnection()) {
            startDownload()
        } else {
            view.showWiFiRequirementDialog()
        }
    }

    override fun onOverrideWiFiYesClicked() {
        startDownload()
    }

    private fun startDownload() {
        // Clear reset cancelled and download report before starting download
        state.downloadReport = null
        state.isCancelled = false

        cityDownloader.download(city, state.isUpdate)
    }

    override fun onDownloadFailedRetryClicked() {
        onStartDownloadClicked()
    }

    override fun onCancelDownloadClicked() {
        // The flag is set before cancelling, so any report handled later goes to the cancelled
        // branch of showDownloadReport.
        state.isCancelled = true

        cityDownloader.cancelDownload(city)
    }

    override fun onRetryImagesOkClicked() {
        // Wipes spots and files so the retry starts from nothing, and the Wi-Fi check still
        // applies.
        deleteAllResources()
        onStartDownloadClicked()
    }

    override fun onOpenGuideClicked() {
        view.openCityGuide(city)
    }

    private fun updateDownloadState() {
        // A stored report wins over live downloader status, and a running download is checked
        // before a scheduled one.
        when {
            state.downloadReport != null -> // Download related to the record is already report
                showDownloadReport(state.downloadReport)
            cityDownloader.isDownloading(city) -> { // Download is already running for the record
                view.showDownloadingState()

                // Show current download progress
                view.showDownloadProgress(cityDownloader.getDownloadProgress(city))
            }
            cityDownloader.isDownloadScheduled(city) -> // Download for the record is scheduled and about to start
                view.showScheduledState()
            else -> // There is no existing download scheduled or executing for the record
                view.showDownloadCancelled()
        }
    }

    private fun showDownloadReport(downloadReport: DownloadReport?) {
        // The report is stored so it can be shown again on the next onStart, but a null report
        // leaves auto-start enabled.
        state.downloadReport = downloadReport

        // A null report or a null spots report counts as unsuccessful and incomplete, so it goes
        // to the failure branch.
        val isSpotsDownloadSuccessful = downloadReport?.spotsDownloadReport?.isSuccess ?: false
        val isDownloadComplete = downloadReport?.complete ?: false
        val isCancelled = this.state.isCancelled

        if (isSpotsDownloadSuccessful && !isCancelled) {
            view.showDownloadProgress(100)

            if (isDownloadComplete) {
                // Download has been done
                state.isDownloaded = true
                view.showDownloadCompleted()
            } else {
                // Spots succeeded, but the map or the spots report is not complete, so the view
                // asks for the image download.
                view.requestImageDownload()
            }
        } else {
            // For a null report both checks are false and nothing is deleted. With spotsCount 0
            // everything is wiped. With spotsCount 12 and the map installed, files are kept and
            // only the failure or cancellation is shown.
            val isMissingAllSpots = downloadReport?.spotsDownloadReport?.spotsCount == 0
            val isMapMissing = downloadReport?.mapInstalled == false

            Timber.d("onSpotsLoaded() missing Spots ? $isMissingAllSpots, map missing ? $isMapMissing")

            if (isMissingAllSpots || isMapMissing) {
                // Failure: some resources are missing
                deleteAllResources()
            }

            // Failure: had been cancelled or any download fails
            if (isCancelled) {
                view.showDownloadCancelled()
            } else {
                view.showDownloadFailed()
            }
        }
    }

    private fun deleteAllResources() {
        spotManager.removeSpots(city)
        fileHelper.getDownloadsDirectory().deleteRecursively()
        fileHelper.getAuthorsDirectory(city).deleteRecursively()
        fileHelper.getPicturesDirectory(city).deleteRecursively()
    }
}
