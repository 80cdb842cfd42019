package com.galmera.galmera.download.map

import com.zentatec.ngx.packages.SKPackage
import com.zentatec.ngx.packages.SKPackageManager
import com.zentatec.ngx.versioning.SKVersioningManager
import com.galmera.galmera.data.model.City
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * This class is responsible to install, uninstall and check if a city is installed or not.
 */
@Singleton
class MapInstallManager @Inject constructor(
        private val packageManager: SKPackageManager,
        private val versioningManager: SKVersioningManager
) {

    /**
     * Install all the required map packages of a city in the given directory.
     *
     * @param city       - the city
     * @param targetDirectory - directory of the packages
     * @return boolean value that specifies if the packages were successfully installed or not
     */
    fun install(city: City, targetDirectory: File): Boolean = installOfflinePackages(targetDirectory, city.zentatecId)

    fun filterInstalledCities(cities: List<City>): List<City> {
        // A null package list is treated as no installed packages.
        val installedPackages = packageManager.installedPackages ?: emptyArray<SKPackage>()

        // A city matches when its zentatecId equals a package name, ignoring case.
        return cities.filter { city ->
            installedPackages.any { city.zentatecId.equals(it.name, ignoreCase = true) }
        }
    }

    fun isInstalled(city: City): Boolean = packageManager.installedPackages.any { city.zentatecId.equals(it.name, ignoreCase = true) }

    fun filterUpToDateCities(cities: List<City>): List<City> {
        // Read once so every city is compared against the same local map version.
        val localMapVersion = versioningManager.localMapVersion
        val installedPackages = packageManager.installedPackages

        // A package is up to date only when its version equals the local map version.
        val upToDate = installedPackages.filter { it.version == localMapVersion }
        return cities.filter {
            upToDate.any { skPackage ->
                // Cities are considered up to date if the local map version matches
                it.zentatecId.equals(skPackage.name, ignoreCase = true)
            }
        }
    }

    /**
     * Name and version must match on the same package, not on two different ones.
     */
    fun isUpToDate(city: City): Boolean {
        val localMapVersion = versioningManager.localMapVersion

        return packageManager.installedPackages.any { skPackage ->
            city.zentatecId.equals(skPackage.name, ignoreCase = true)
                    && skPackage.version == localMapVersion
        }
    }

    /**
     * Install the offline packages of a Zentatec city.
     *
     * @param targetDirectory - directory of the packages
     * @param zentatecCityId  - Zentatec identifier for the city (used to get the packages)
     */
    private fun installOfflinePackages(targetDirectory: File, zentatecCityId: String): Boolean {
        // The packages count as installed when none of the error bits 2, 4 and 8 is set in the returned code.
        val result = packageManager.addOfflinePackage(targetDirectory.absolutePath, zentatecCityId)
        // Infix 'and' binds tighter than '==', so this is (result and 14) == 0. E.g. result 1
        // succeeds, result 4 or 6 fails.
        val success = result and (2 or 4 or 8) == 0
        if (success) {
            Timber.d("Successfully installed offline package %1\$s.", zentatecCityId)
        } else {
            Timber.d("Failed to install offline package %1\$s.", zentatecCityId)
        }

        return success
    }

    /**
     * Delete the offline packages of the given city from the SKPackageManager.
     *
     * @param city - the city
     */
    fun uninstall(city: City): Boolean = packageManager.deleteOfflinePackage(city.zentatecId)
}
