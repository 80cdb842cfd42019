/*
 * Checks and requests the fine location permission for one activity and notifies registered
 * listeners when a permission result grants it. requestLocationPermission asks only when the
 * permission is missing, and listeners fire only if the activity forwards the result carrying
 * REQUEST_CODE.
 */
package com.galmera.galmera.location

import android.Manifest
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.galmera.galmera.util.di.ActivityScope
import javax.inject.Inject

@ActivityScope
class PermissionHelper @Inject constructor(val activity: AppCompatActivity) :
    ActivityCompat.OnRequestPermissionsResultCallback {

    companion object {
        /**
         * Results with any other request code are ignored by onRequestPermissionsResult.
         */
        const val REQUEST_CODE = 8282
    }
    private val listeners: MutableList<PermissionListener> = mutableListOf()

    fun hasLocationPermission() = ActivityCompat.checkSelfPermission(
        activity,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    fun requestLocationPermission() {
        if (!hasLocationPermission()) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_CODE
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode != REQUEST_CODE) return
        // Walks the parallel permissions and grantResults arrays; listeners fire once, at the
        // first granted fine-location entry, and a denial notifies no one.
        for (i in permissions.indices) {
            if (Manifest.permission.ACCESS_FINE_LOCATION == permissions[i]) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    listeners.forEach {
                        it.onPermissionsChanged()
                    }
                    return
                }
            }
        }
    }

    /**
     * The list allows duplicates, so registering twice notifies twice; unregister removes one
     * occurrence.
     */
    fun register(listener: PermissionListener) = listeners.add(listener)
    fun unregister(listener: PermissionListener) = listeners.remove(listener)

    interface PermissionListener {
        fun onPermissionsChanged()
    }

}
