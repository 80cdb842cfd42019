/*
 * Turns the callback-based connection of an InstallReferrerClient into a suspending call that
 * yields the connected client, or null when setup reports any response code other than OK.
 */
package com.galmera.galmera.util.analytics

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse as ResponseCodes
import com.android.installreferrer.api.InstallReferrerStateListener
import com.galmera.galmera.util.Do
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * No cancellation handler is registered, so cancelling the caller does not end the connection and
 * callers must call endConnection themselves.
 */
suspend fun InstallReferrerClient.awaitConnection(): InstallReferrerClient? = suspendCancellableCoroutine { continuation ->
    startConnection(object : InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            Do exhaustive when (responseCode) {
                ResponseCodes.OK -> continuation.resume(this@awaitConnection)
                ResponseCodes.FEATURE_NOT_SUPPORTED,
                ResponseCodes.SERVICE_UNAVAILABLE -> {
                    continuation.resume(null)
                }
                else -> {
                    // This case will be triggered in case of any other error returned
                    continuation.resume(null)
                }
            }
        }

        // A disconnect before setup finishes cancels the waiting caller; after a resume the
        // continuation is no longer active, so nothing happens.
        override fun onInstallReferrerServiceDisconnected() {
            if (continuation.isActive) {
                continuation.cancel()
            }
        }
    })
}
