/*
 * Chooses the distance unit for display. A saved user choice wins; otherwise the device locale's
 * country decides.
 */
package com.galmera.galmera.util.settings

import com.galmera.galmera.location.Distance
import java.util.Locale
import javax.inject.Inject

class UserPreference @Inject constructor(
    private val applicationSettings: ApplicationSettings
) {

    fun getPreferredDistanceUnit(): Distance.Unit {
        val preferredUnit = applicationSettings.distanceUnit
        if (preferredUnit != null) {
            return preferredUnit
        }
        // The country code comes from the default locale, so an empty code falls through to
        // kilometers.
        return when (Locale.getDefault().country) {
            LIBERIA, UNITED_STATES, MYANMAR -> Distance.Unit.MILES
            else -> Distance.Unit.KILOMETERS
        }
    }

    companion object {
        const val LIBERIA = "LR"
        const val UNITED_STATES = "US"
        const val MYANMAR = "MM"
    }
}
