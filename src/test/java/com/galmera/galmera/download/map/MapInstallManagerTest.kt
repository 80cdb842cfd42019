package com.galmera.galmera.download.map

import com.galmera.galmera.data.model.City
import com.galmera.galmera.util.settings.ApplicationSettings
import com.galmera.galmera.zentatec.ZentatecApiClient
import com.zentatec.ngx.SKMaps
import com.zentatec.ngx.SKMapsInitSettings
import com.zentatec.ngx.packages.SKPackageManager
import com.zentatec.ngx.versioning.SKVersioningManager
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The map SDK stand-in under the app's own ZentatecApiClient and MapInstallManager: the library
 * is initialised, its resources unzipped, and a city's map package installed from local files
 * named as MapDownloader names the downloads, then outdated by a map version update and removed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapInstallManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val apiClient = ZentatecApiClient(app, ApplicationSettings(app), app, SKPackageManager.getInstance(), SKMaps.getInstance())
    private val installManager = MapInstallManager(SKPackageManager.getInstance(), SKVersioningManager.getInstance())
    private val city = City(false, 7, "NL_AMS", "Amsterdam", "city.amsterdam", false, 52.3f, 52.4f, 4.8f, 5.0f, "Europe")

    private fun initialize() {
        var success = false
        val settings = SKMapsInitSettings().apply {
            requestedMapVersion = 20191030
            mapResourcesPath = apiClient.installDirectory.path + File.separator
        }
        apiClient.initialize(false, settings) { success = it }
        assertTrue(success)
        assertTrue(apiClient.isInitialized)
    }

    /** The package files as MapDownloader stores them: the last path segment of each download URL. */
    private fun downloadPackageFiles(): File {
        val downloads = File(apiClient.installDirectory, "downloads").apply { mkdirs() }
        apiClient.getDownloadUrls(city.zentatecId, city.isCustomMapCut).forEach {
            File(downloads, it.substring(it.lastIndexOf('/') + 1, it.indexOf('?'))).writeText(it)
        }
        return downloads
    }

    @Test
    fun installsAPackageThatAVersionUpdateOutdatesAndUninstallRemoves() {
        initialize()
        val zip = File(app.cacheDir, "SKMaps.zip")
        ZipOutputStream(zip.outputStream()).use { it.putNextEntry(ZipEntry(".Common/icon.png")); it.closeEntry() }
        assertTrue(apiClient.unzip(zip, apiClient.installDirectory))
        assertTrue(File(apiClient.installDirectory, ".Common/icon.png").exists())

        assertFalse(installManager.isInstalled(city))
        assertTrue(installManager.install(city, downloadPackageFiles()))
        assertTrue(installManager.isInstalled(city))
        assertTrue(installManager.isUpToDate(city))
        assertEquals(listOf(city), installManager.filterUpToDateCities(listOf(city)))

        assertTrue(SKVersioningManager.getInstance().updateMapsVersion(20200101))
        assertTrue(installManager.isInstalled(city))
        assertFalse(installManager.isUpToDate(city))

        assertTrue(installManager.uninstall(city))
        assertFalse(installManager.isInstalled(city))
    }

    @Test
    fun failsWithoutThePackageFilesOrAValidArchive() {
        initialize()
        val downloads = downloadPackageFiles()
        File(downloads, "NL_AMS.ngi.dat").delete()
        assertFalse(installManager.install(city, downloads))
        assertFalse(installManager.isInstalled(city))
        assertFalse(apiClient.unzip(File(app.cacheDir, "missing.zip"), apiClient.installDirectory))
    }
}
