/*
 * Installs SDK resources shipped as a zip asset into the API client's install directory and
 * records completion with a marker file. Extraction copies the archive out of the assets, lets the
 * API client unpack it, checks that the shaders and common entries exist and deletes the copy. The
 * marker lets later calls skip this unless forced.
 */
package com.galmera.galmera.initialization

import android.content.Context
import android.content.res.AssetManager
import com.galmera.galmera.zentatec.ZentatecApiClient
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class UnzipHelper @Inject constructor(
    private val context: Context,
    private val customPinHelper: CustomPinHelper,
    private val zentatecApiClient: ZentatecApiClient
) {
    private val installDirectory: File = zentatecApiClient.installDirectory
    private val commonDirectory: File by lazy { File(installDirectory, ".Common") }
    private val shadersFile: File by lazy { File(installDirectory, ".Shaders") }
    private val installationMarker: File by lazy { File(installDirectory, ".complete.txt") }

    suspend fun unzip(zipFileName: String, forceUnzip: Boolean = false) {
        val markerExists = installationMarker.exists()
        // The marker is created only after extraction succeeds or is skipped; an exception from
        // extraction or validation propagates first, so a failed install is retried on the next
        // call.
        if (!markerExists || forceUnzip) {
            Timber.i("Start unzip; marker exists: $markerExists")
            unzip(zipFileName)
        } else {
            Timber.i("Skip unzip; marker exists")
        }

        withContext(Dispatchers.IO) {
            installationMarker.createNewFile()
        }
    }

    fun overrideIcons() {
        customPinHelper.overrideZentatecIcons(commonDirectory)
    }

    /**
     * Copying, unpacking and validation all block on disk, so they run on the IO dispatcher.
     */
    private suspend fun unzip(zipFileName: String) {
        // unzip archive and validate the result
        withContext(Dispatchers.IO) {
            unzipAssetsFile(zipFileName)
            validateUnzip()
        }
    }

    private fun validateUnzip() {
        if (!shadersFile.exists() || !commonDirectory.exists()) {
            throw IOException("Shaders (exists==${shadersFile.exists()}) or Common files (exists==${commonDirectory.exists()}) not found.")
        }
    }

    /**
     * The copied archive is deleted in the finally block whether unpacking succeeds or throws.
     */
    private fun unzipAssetsFile(zipFileName: String) {
        Timber.d("start unzipping")
        if (!installDirectory.exists()) {
            installDirectory.mkdirs()
        }
        var zipFile: File? = null
        try {
            zipFile = context.assets.copyFileTo(zipFileName, installDirectory)
            if (!zentatecApiClient.unzip(zipFile, installDirectory)) {
                throw IOException("Unzip failed.")
            }
        } finally { // clean up
            zipFile?.delete()
        }
    }

    /**
     * Target directory problems are only logged and copying still proceeds, so FileOutputStream
     * fails with FileNotFoundException if the directory is unusable.
     */
    private fun AssetManager.copyFileTo(fileName: String, targetDirectory: File): File {
        this.open(fileName).use { inputStream ->
            if (!targetDirectory.exists()) {
                Timber.e("Target directory $targetDirectory does not exist.")
            }
            if (!targetDirectory.isDirectory) {
                Timber.e("Target directory $targetDirectory is not a directory.")
            }
            val outputFile = File(targetDirectory, fileName)
            FileOutputStream(outputFile).use { outputStream ->
                Timber.i("Copying $fileName to ${outputFile.path}")
                inputStream.copyTo(outputStream)
            }
            return outputFile
        }
    }

    /**
     * Adds the platform separator only when missing: "maps" becomes "maps/" on Android, while
     * "maps/" stays unchanged.
     */
    private fun appendFileSeparator(s: String): String {
        return if (!s.endsWith(File.separatorChar)) {
            "$s${File.separatorChar}"
        } else {
            s
        }
    }

}
