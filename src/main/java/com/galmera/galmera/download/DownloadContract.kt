/*
 * Pairs the screen-facing View with the Presenter that drives it. DownloadActivity implements View
 * and forwards lifecycle and click events to Presenter, which answers by calling the View's show
 * and dialog methods.
 */
package com.galmera.galmera.download

import com.galmera.galmera.data.model.City

interface DownloadContract {

    interface View {

        fun showWiFiRequirementDialog()

        fun showDownloadingState()

        fun showScheduledState()

        /**
         * DownloadActivity writes this value straight into its progress bar.
         */
        fun showDownloadProgress(progress: Int)

        fun showDownloadCompleted()

        fun showDownloadCancelled()

        fun showDownloadFailed()

        fun openCityGuide(city: City)

        fun requestImageDownload()
    }

    interface Presenter {

        fun onStart()

        fun onStop()

        fun onStartDownloadClicked()

        fun onCancelDownloadClicked()

        fun onOpenGuideClicked()

        fun onOverrideWiFiYesClicked()

        fun onDownloadFailedRetryClicked()

        fun onRetryImagesOkClicked()
    }

}
