/*
 * Forwards the app's Play install referrer to Google Analytics and then sets a flag in
 * ApplicationSettings, so later calls return early. The referrer is read through the injected
 * client and handed to CampaignTrackingReceiver as a made-up INSTALL_REFERRER broadcast, with both
 * steps on the main dispatcher.
 */
package com.galmera.galmera.util.analytics

import android.content.Context
import android.content.Intent
import android.os.RemoteException
import androidx.annotation.VisibleForTesting
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.gms.analytics.CampaignTrackingReceiver
import com.galmera.galmera.util.settings.ApplicationSettings
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class InstallTracker @Inject constructor(
        private val applicationSettings: ApplicationSettings,
        private val context: Context,
        private val installReferrerClient: InstallReferrerClient
) {

    suspend fun trackInstallReferrer() {
        if (applicationSettings.installReferrerTracked) {
            return
        }
        getInstallReferrerUrl()?.let { sendReferrerToGoogleAnalytics(it) }
        // Reached only when nothing was thrown above, so a cancelled or failed lookup leaves the
        // flag unset and a later call tries again, while a null referrer still sets it.
        applicationSettings.installReferrerTracked = true
    }

    @VisibleForTesting
    internal suspend fun getInstallReferrerUrl() = try {
        withContext(Dispatchers.Main) {
            // A null from awaitConnection becomes a cancellation, so the caller's coroutine is
            // cancelled rather than crashing.
            val client: InstallReferrerClient = installReferrerClient.awaitConnection() ?: throw CancellationException()
            client.installReferrer?.installReferrer
        }
    } catch (e: RemoteException) {
        Timber.e(e, "Cannot connect to Google Play Services referrer API.")
        // The RemoteException is logged and rethrown as a cancellation, so trackInstallReferrer
        // stops before the flag is set.
        throw CancellationException("Install referrer tracking was cancelled.", e)
    } finally {
        // Runs on success and on every exception, ending the connection that awaitConnection
        // opened.
        installReferrerClient.endConnection()
    }

    @VisibleForTesting
    internal suspend fun sendReferrerToGoogleAnalytics(referrerUrl: String) = withContext(Dispatchers.Main) {
        val receiver = CampaignTrackingReceiver()
        receiver.onReceive(context, Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrerUrl))
    }
}
