/*
 * Builds the app's storage locations and moves files into them. City pictures and author images
 * share one per-city folder in internal storage. Maps live under an SKMaps folder in external app
 * storage, falling back to internal storage, and downloads go to a folder in external app storage
 * that is created when missing. Archives are unpacked flat into a target folder and then deleted.
 */
package com.galmera.galmera.util

import android.content.Context
import com.galmera.galmera.data.model.City
import com.galmera.galmera.data.model.Spot
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale
import java.util.zip.ZipFile

object FileUtils {

    private const val MAPS_DIRECTORY = "SKMaps"

    /**
     * Works depth first: children are removed before their directory, because File.delete removes
     * only an empty directory.
     */
    @JvmStatic
    fun deleteFilesRecursively(file: File) {
        if (file.exists()) {
            if (file.isDirectory) {
                file.listFiles().forEach { child ->
                    deleteFilesRecursively(child)
                }
            }
            file.delete()
        }

    }

    /**
     * Creates the folder and any missing parents if it does not exist yet.
     */
    fun getDownloadsDirectory(context: Context) =
            File(context.getExternalFilesDir(null), "downloads")
                .also { if (!it.exists()) it.mkdirs() }


    @JvmStatic
    fun getAuthorsDirectory(context: Context, city: City) = getCityContentDirectory(context, city)

    /**
     * The path is filesDir/images-<id>, so city id 7 gives images-7. Locale.ENGLISH keeps the
     * digits ASCII under any device locale. Both getPicturesDirectory and getAuthorsDirectory
     * return this folder.
     */
    private fun getCityContentDirectory(context: Context, city: City): File {
        return File(context.filesDir.toString() + File.separator + String.format(Locale.ENGLISH, "images-%d", city.id))
    }

    @JvmStatic
    fun getSpotPictureFile(context: Context, city: City, spot: Spot): File {
        return File(getPicturesDirectory(context, city), spot.imageLocation)
    }

    @JvmStatic
    fun getPicturesDirectory(context: Context, city: City) = getCityContentDirectory(context, city)

    /**
     * Extracts the archive and removes it upon success.
     *
     * @param zipFile         Archive.
     * @param outputDirectory Target directory.
     */
    @JvmStatic
    fun extractZipFile(zipFile: File, outputDirectory: File): Boolean {
        // File.delete removes a plain file or an empty directory; a non-empty directory stays, and
        // files in it with matching names are overwritten below.
        if (outputDirectory.exists()) outputDirectory.delete()
        outputDirectory.mkdir()
        try {
            ZipFile(zipFile).use { zip ->
                val zipFileEntries = zip.entries()
                while (zipFileEntries.hasMoreElements()) {
                    val entry = zipFileEntries.nextElement()
                    if (entry.isDirectory) continue
                    // Each entry is flattened to its last path segment, so maps/a/b.png is written
                    // as b.png. When two entries share a final name, only the later one remains.
                    val name = if (entry.name.contains(File.separator)) {
                        entry.name.substring(entry.name.lastIndexOf(File.separator.toString()) + 1)
                    } else {
                        entry.name
                    }
                    val targetFile = File(outputDirectory.toString() + File.separator + name)
                    zip.getInputStream(entry).let { inputStream ->
                        copyInputStreamToFile(targetFile, inputStream)
                    }
                }
            }
        } catch (e: Exception) {
            // If extraction fails, this returns false and the archive is kept; files already
            // written stay in place.
            Timber.e(e, "Unhandled exception while extracting archive.")
            return false
        }
        try {
            // success!.. try to remove archive (not critial, if fails)
            zipFile.delete()
        } catch (e: Exception) {
            Timber.e(e, "Failed to delete ZIP file after extracting.")
        }
        return true
    }

    /**
     * Both streams are closed when copying ends or fails, and the input is closed even if the
     * output file cannot be opened.
     */
    private fun copyInputStreamToFile(outputFile: File, inputStream: InputStream) {
        inputStream.use { input ->
            FileOutputStream(outputFile).use { output ->
                input.copyTo(output)
            }
        }
    }

    /**
     * Uses internal filesDir when getExternalFilesDir returns null.
     */
    fun getMapResourcesDir(context: Context) = File(context.getExternalFilesDir(null) ?: context.filesDir, MAPS_DIRECTORY)

    /**
     * Uses the same base as getMapResourcesDir, but as a string ending in a separator, for example
     * <base>/SKMaps/, so names can be appended directly.
     */
    private fun getMapResourcesPath(context: Context): String = (context.getExternalFilesDir(null) ?: context.filesDir).toString() + File.separator + MAPS_DIRECTORY + File.separator

    fun getPreInstalledMapsPath(context: Context) = getMapResourcesPath(context) + "PreinstalledMaps" + File.separator

    fun getAuthorImage(context: Context, city: City, spot: Spot): File {
        val authorFileName = getAuthorImageFileName(spot)
        return File(getAuthorsDirectory(context, city), authorFileName)
    }

    /**
     * The file name is the spot's username plus .jpg, so user1 gives user1.jpg.
     */
    private fun getAuthorImageFileName(spot: Spot) = spot.username + ".jpg"
}
