/*
 * Resolves a spot's picture file and its author image file for the injected city by delegating to
 * FileUtils with the injected context.
 */
package com.galmera.galmera.city.details

import android.content.Context
import com.galmera.galmera.data.model.City
import com.galmera.galmera.data.model.Spot
import com.galmera.galmera.util.FileUtils
import java.io.File
import javax.inject.Inject

class SpotDetailHelper @Inject constructor(
        private val context: Context,
        private val city: City
) {
    /**
     * Returns the File that FileUtils builds; whether it exists on disk is not checked here.
     */
    fun getSpotImage(spot: Spot): File {
        return FileUtils.getSpotPictureFile(context, city, spot)
    }

    fun getAuthorImage(spot: Spot): File {
        return FileUtils.getAuthorImage(context, city, spot)
    }
}
