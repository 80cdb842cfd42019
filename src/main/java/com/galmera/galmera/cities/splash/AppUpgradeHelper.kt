/*
 * Migrates stored settings from older app versions, with every step keyed on lastAppVersionCode.
 * upgradeApplication runs the steps that need no city list. upgradeCities runs the per-city steps
 * and then stores 77. upgradeApplication must therefore run first, because once 77 is stored its
 * checks are all false. Each step fires only while the stored code is below its threshold, and the
 * steps within each method run in ascending version order.
 */
package com.galmera.galmera.cities.splash

import com.galmera.galmera.data.model.City
import com.galmera.galmera.download.map.MapInstallManager
import com.galmera.galmera.util.settings.ApplicationSettings
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class AppUpgradeHelper @Inject constructor(private val applicationSettings: ApplicationSettings,
                                           private val mapInstallManager: MapInstallManager) {

    /**
     * This becomes false once upgradeCities stores 77.
     */
    val isUpgradeRequired get() = applicationSettings.lastAppVersionCode < 77

    fun upgradeApplication() {
        if (shouldUpgradeToV30()) {
            upgradeToV30()
        }

        if (shouldUpgradeToV52()) {
            upgradeToV52()
        }
    }

    fun upgradeCities(cities: List<City>) {
        if (shouldUpgradeToV18()) {
            upgradeToV18(cities)
        }

        if (shouldUpgradeToV29()) {
            upgradeToV29(cities)
        }

        if (shouldUpgradeToV45()) {
            upgradeToV45(cities)
        }

        // Storing 77 makes every shouldUpgrade check false on later launches, so no step repeats.
        applicationSettings.lastAppVersionCode = 77
    }

    private fun upgradeToV18(cities: List<City>) {
        // Mark all installed cities as installed
        mapInstallManager.filterInstalledCities(cities).forEach {
            Timber.d("marking ${it.name} as installed")
            applicationSettings.setInstalled(it, true)
        }
    }

    private fun upgradeToV29(cities: List<City>) {
        // Clear the last update date of every city
        cities.forEach { applicationSettings.clearLastCompletedUpdate(it) }
    }

    private fun upgradeToV30() {
        // Clear the cached city metadata
        applicationSettings.setCities(null)
    }

    /**
     * The three clear and set calls come after the read, so the old date is copied into both new
     * dates before it is removed.
     */
    private fun upgradeToV45(cities: List<City>) {
        // Initialise the author and spot update steps with the date of the previous update
        cities.forEach {
            val lastUpdateDate = applicationSettings.getLastCompletedUpdateDate(it)
            applicationSettings.setLastCompletedAuthorsUpdate(it, lastUpdateDate)
            applicationSettings.setLastCompletedSpotsUpdate(it, lastUpdateDate)

            applicationSettings.clearLastCompletedUpdate(it)
        }
    }

    private fun upgradeToV52() {
        applicationSettings.currentMapVersion = 20161212
    }

    private fun shouldUpgradeToV18() = applicationSettings.lastAppVersionCode < 18

    private fun shouldUpgradeToV29() = applicationSettings.lastAppVersionCode < 29

    private fun shouldUpgradeToV30() = applicationSettings.lastAppVersionCode < 30

    private fun shouldUpgradeToV45() = applicationSettings.lastAppVersionCode < 45

    /**
     * Unlike the other checks, this one skips codes below 1: a code of 0 skips it, 51 runs it and
     * 52 skips it.
     */
    private fun shouldUpgradeToV52() = applicationSettings.lastAppVersionCode in 1 until 52
}
