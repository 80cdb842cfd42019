/*
 * Keeps the current device location for one activity and passes every new fix to registered
 * listeners or Flow collectors. A lifecycle monitor starts fused-provider updates when the
 * activity starts, stops them and clears the location when it stops, and saves or restores state
 * through StateSaver. Results from the fused client and the one-off last-location lookup all pass
 * through onLocationChanged, which skips nulls and repeats before fanning out. If the
 * location-settings check needs user action, the settings dialog is shown at most once, and its
 * result must be forwarded to onActivityResult. Permission results must likewise be forwarded to
 * onRequestPermissionsResult.
 */
package com.galmera.galmera.location

import android.app.Activity
import android.content.IntentSender
import android.location.Location
import android.os.Bundle
import android.os.Looper
import com.evernote.android.state.StateSaver
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.galmera.galmera.util.ActivityLifeCycleMonitor
import com.galmera.galmera.util.di.ActivityScope
import com.galmera.galmera.util.safeOffer
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

private const val REQUEST_CODE_LOCATION_SETTINGS = 9877

@ActivityScope
class LocationManager @Inject constructor(
    private val activity: Activity,
    private val fusedLocationClient: FusedLocationProviderClient,
    private val permissionHelper: PermissionHelper,
    private val settingsClient: SettingsClient
)  {

    /**
     * Exposed as a field so the saver class can read and write it; it is kept across activity
     * recreation so the settings dialog is not shown again.
     */
    @JvmField
    var hasRequestedLocationSetting = false
    @JvmField
    var location: Location? = null
    /**
     * A read-only set that is replaced on each change, so a listener that registers or unregisters
     * during a callback does not alter the set being iterated.
     */
    private var listeners: Set<LocationListener> = emptySet()
    /**
     * High accuracy, every 10 s, never faster than every 5 s, and only after moving at least 10 m.
     */
    private val locationRequest = LocationRequest().apply {
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        interval = 10000L
        fastestInterval = 5000L
        smallestDisplacement = 10f
    }
    private val locationCallback = object : LocationCallback() {
        // Remembered so an availability change re-delivers the last fix; onLocationChanged drops
        // it if it matches the current location.
        private var lastLocation : Location? = null
        override fun onLocationResult(locationResult: LocationResult?) {
            lastLocation = locationResult?.lastLocation
            onLocationChanged(locationResult?.lastLocation)
        }

        override fun onLocationAvailability(availability: LocationAvailability?) {
            onLocationChanged(lastLocation)
        }
    }

    init {
        ActivityLifeCycleMonitor.register(
            activity,
            object : ActivityLifeCycleMonitor.LifeCycleCallbacks {
                override fun onActivityCreated(savedInstanceState: Bundle?) {
                    StateSaver.restoreInstanceState(this@LocationManager, savedInstanceState)
                }
                override fun onSaveInstanceState(outState: Bundle) {
                    StateSaver.saveInstanceState(this@LocationManager, outState)
                }
                override fun onActivityStarted() {
                    startLocationUpdates()
                }
                override fun onActivityStopped() {
                    stopLocationUpdates()
                    // Cleared so a listener registered while stopped receives null, and the first
                    // fix after restart is treated as new.
                    location = null
                }
                override fun onActivityDestroyed() {}
            })
    }

    internal fun onLocationChanged(newLocation: Location?) {
        // Null fixes and fixes matching the current one are ignored, so listeners only hear about
        // changes.
        if (newLocation != null && newLocation != location) {
            this.location = newLocation
            listeners.forEach {
                it.onLocationChanged(newLocation)
            }
        }
    }

    /**
     * Emits the current location, which may be null before any fix, and then each change; the
     * listener is removed when the collector cancels.
     */
    fun observe(): Flow<Location?> = callbackFlow {
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location?) {
                safeOffer(location, "LocationManager#LocationListener")
            }
        }
        register(listener)
        safeOffer(location, "LocationManager#observe")
        awaitClose {
            unregister(listener)
        }
    }

    fun register(locationListener: LocationListener) {
        // A duplicate registration is ignored; a new listener is immediately given the current
        // location, possibly null.
        if (!listeners.contains(locationListener)) {
            listeners += locationListener
            locationListener.onLocationChanged(location)
        }
    }

    fun unregister(locationListener: LocationListener) {
        listeners -= locationListener
    }

    @SuppressWarnings("MissingPermission")
    private fun startLocationUpdates() {
        onLocationChanged(location)
        // Removing first means that repeated starts never leave the callback registered twice.
        fusedLocationClient.removeLocationUpdates(locationCallback)
        // Without permission nothing is requested; onRequestPermissionsResult calls this method
        // again after the user answers.
        if (permissionHelper.hasLocationPermission()) {
            val locationSettingsRequest = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest).build()
            settingsClient.checkLocationSettings(locationSettingsRequest).apply {
                // The complete listener runs whether or not the settings check succeeded, so
                // updates are requested in both cases, while a failure is also passed to
                // handleLocationError.
                addOnCompleteListener {
                    fusedLocationClient.lastLocation.addOnSuccessListener { loc: Location? ->
                        onLocationChanged(loc)
                    }
                    fusedLocationClient.requestLocationUpdates(
                        locationRequest,
                        locationCallback,
                        Looper.getMainLooper()
                    )
                }
                addOnFailureListener { exception ->
                    handleLocationError(exception)
                }
            }
        }
    }

    private fun handleLocationError(exception: Exception?) {
        // Only RESOLUTION_REQUIRED is acted on; all other status codes are dropped.
        when ((exception as ApiException).statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                resolveLocationApiException(exception)
        }
    }

    private fun resolveLocationApiException(exception: Exception?) {
        // Shows the settings dialog at most once per saved state; the result arrives in
        // onActivityResult under REQUEST_CODE_LOCATION_SETTINGS.
        if (hasRequestedLocationSetting) return
        try {
            (exception as ResolvableApiException).startResolutionForResult(
                activity, REQUEST_CODE_LOCATION_SETTINGS
            )
            // Set only after the dialog launches; if sending the intent fails, the flag stays
            // false and the next start tries again.
            hasRequestedLocationSetting = true
        } catch (e: IntentSender.SendIntentException) {
            Timber.e(e)
        }
    }

    private fun stopLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Pushes the current location to listeners, lets PermissionHelper notify its own
        // listeners, then restarts updates now that permission may be granted.
        listeners.forEach { it.onLocationChanged(location) }
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
        startLocationUpdates()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Other request codes belong to other features. OK restarts updates, and cancel does
        // nothing because the flag already blocks a second prompt.
        if (requestCode != REQUEST_CODE_LOCATION_SETTINGS) return
        when (resultCode) {
            Activity.RESULT_OK -> {
                startLocationUpdates()
            }
            Activity.RESULT_CANCELED -> {
            }
            else -> Timber.d("Settings result received but not recognized: $resultCode")
        }
    }
}
