/*
 * Copies bundled pin and finish-flag images from the assets' custom_pins folder into a given
 * directory, overwriting files with the same names. Each image is streamed from assets to a file.
 * Problems with the target directory, or a missing target file, are only logged, and the copy is
 * still attempted.
 */
package com.galmera.galmera.initialization

import android.content.Context
import android.content.res.AssetManager

import java.io.File
import java.io.FileOutputStream

import javax.inject.Inject

import timber.log.Timber

class CustomPinHelper @Inject constructor(
    private val context: Context
) {
    internal fun overrideZentatecIcons(targetDirectory: File) {
        // Fifteen names: four pin colours and a finish flag, each at 1x, 2x and 3x.
        val pinIcons = arrayOf(
            "icon_bluepin.png",
            "icon_bluepin@2x.png",
            "icon_bluepin@3x.png",
            "icon_greenpin.png",
            "icon_greenpin@2x.png",
            "icon_greenpin@3x.png",
            "icon_greypin.png",
            "icon_greypin@2x.png",
            "icon_greypin@3x.png",
            "icon_redpin.png",
            "icon_redpin@2x.png",
            "icon_redpin@3x.png",
            "finishflag_day.png",
            "finishflag_day@2x.png",
            "finishflag_day@3x.png"
        )

        val assetManager = context.assets

        pinIcons.forEach {
            overridePinIcon(assetManager, it, targetDirectory)
        }
    }

    private fun overridePinIcon(
        assetManager: AssetManager,
        fileName: String,
        targetDirectory: File
    ) {
        // A missing asset throws here before any file is touched; use closes the stream
        // afterwards.
        assetManager.open("custom_pins/$fileName").use { inputStream ->
            val targetFile = File(targetDirectory, fileName)

            if (!targetDirectory.exists()) {
                Timber.e("Target directory does not exist.")
            }

            if (!targetDirectory.isDirectory) {
                Timber.e("Target directory is not a directory.")
            }

            // A missing file is logged with the directory listing, but the write below still
            // creates it.
            if (!targetFile.exists()) {
                // list() returns null when the path is not a readable directory.
                val contents = targetDirectory.list() ?: arrayOf<String>()

                Timber.e(
                    "Target file does not exist in directory ${targetDirectory.absolutePath}.\n" +
                            "Directory contents (${contents.size} files):\n${contents.joinToString(prefix = "- ", separator = "\n- ")}\n"
                )
            }

            // Truncates any existing file, and throws if the directory is absent.
            FileOutputStream(targetFile).use { outputStream ->
                Timber.i("Copying $fileName to ${targetFile.path}")

                inputStream.copyTo(outputStream)
            }
        }
    }
}
