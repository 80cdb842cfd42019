/*
 * Drives the download flows end to end in Robolectric against the StubServer.
 * Launcher.installAmsterdam returns the cities activity and a finished DownloadActivity, and later
 * steps reuse that activity's intent to open the guide or start another download. Dialogs are
 * answered by clicking their positive button, and Launcher.settle or idling the main looper is
 * needed after each click before results can be asserted. The last case checks, with a raw socket
 * server, that FileDownloader leaves no file behind when a body breaks off.
 */
package com.galmera.galmera.download

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.galmera.galmera.Launcher
import com.galmera.galmera.cityRow
import com.galmera.galmera.R
import com.galmera.galmera.cities.CitiesActivity
import com.galmera.galmera.city.MainCityActivity
import com.galmera.galmera.data.DatabaseManager
import com.galmera.galmera.data.model.City
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.galmera.stubserver.StubServer
import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import java.io.IOException
import java.net.ServerSocket
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DownloadJobsTest {

    @Test
    fun j6DownloadInstallsTheCityAndOpensItsGuide() {
        val (cities, download) = Launcher.installAmsterdam()
        assertEquals(View.VISIBLE, download.findViewById<View>(R.id.openGuideButton).visibility)
        val progress = download.findViewById<android.widget.ProgressBar>(R.id.progressBar)
        // A bar standing at its maximum marks the download as complete.
        assertEquals(progress.max, progress.progress)
        val city = download.intent.getParcelableExtra<City>("arg_city")!!
        assertTrue(DatabaseManager(download).hasSpots(city))
        // The images directory for the city must exist and hold at least one file.
        assertTrue(File(download.filesDir, "images-12").list()!!.isNotEmpty())
        // On the cities list Amsterdam now stands in the Installed lane
        assertEquals("Installed", cities.cityRow("Amsterdam").first)
        // J3: a complete city opens its guide
        cities.cityRow("Amsterdam").second.performClick()
        // nextStartedActivity reports the intent the click started, without running that activity.
        assertEquals(MainCityActivity::class.java.name, shadowOf(cities).nextStartedActivity.component!!.className)

        download.findViewById<View>(R.id.openGuideButton).performClick()
        assertEquals(MainCityActivity::class.java.name, shadowOf(download).nextStartedActivity.component!!.className)
    }

    @Test
    fun j18GuideOffersUpdateOnlyWhenServerHasNewerSpotsAndYesReplacesThem() {
        val (_, download) = Launcher.installAmsterdam()
        val city = download.intent.getParcelableExtra<City>("arg_city")!!
        download.findViewById<View>(R.id.openGuideButton).performClick()
        val guideIntent = shadowOf(download).nextStartedActivity
        // Each call builds a new guide from the same intent, so the update check runs again on
        // every open.
        fun openGuide() = Robolectric.buildActivity(MainCityActivity::class.java, guideIntent).setup().get().also { Launcher.settle() }
        // just downloaded: the server has nothing newer
        openGuide()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // as if the last download was before the server's newest spot (2024-05-18)
        val prefs = download.getSharedPreferences("com.galmera.preferences", Context.MODE_PRIVATE)
        // The stored last update time is set back before the newest spot on the server, so the
        // check finds newer spots.
        prefs.edit().putLong("LastUpdateDate_Spots_12", 1714521600000L).commit()
        val guide = openGuide()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // android.R.id.button1 is the dialog's positive button, here accepting the update.
        dialog.findViewById<View>(android.R.id.button1).performClick()
        Launcher.settle()
        val intent = shadowOf(guide).nextStartedActivity
        // Accepting closes the guide and starts a download marked as already purchased, which the
        // next lines build and run.
        assertTrue(guide.isFinishing)
        assertTrue(intent.getBooleanExtra("arg_purchase_completed", false))
        val update = Robolectric.buildActivity(DownloadActivity::class.java, intent).setup().get()
        // The new DownloadActivity asks again before downloading; this click confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        Launcher.settle()
        assertEquals(View.VISIBLE, update.findViewById<View>(R.id.openGuideButton).visibility)
        // The update replaces the city's spots with the eight the stub server serves.
        assertEquals(8, DatabaseManager(update).getSpots(city).size)
        assertTrue(prefs.getLong("LastUpdateDate_Spots_12", 0) > 1714521600000L)
        // Only the Spots key records update times; the plain key must not be written.
        assertFalse(prefs.contains("LastUpdateDate_12"))
    }

    @Test
    fun j6FailedDownloadOffersRetryAndCancelStopsItForRestart() {
        val (_, installed) = Launcher.installAmsterdam()
        val download = Robolectric.buildActivity(DownloadActivity::class.java, installed.intent).setup().get()
        // the first DownloadActivity still listens (Robolectric does not stop it): answer this one's dialogs
        fun Context.activity(): Context = if (this is ContextWrapper && this !is Activity) baseContext.activity() else this
        // Picks the last shown dialog that belongs to this download, clicks its positive button
        // and runs the queued main-thread work.
        fun yes() = ShadowDialog.getShownDialogs().last { it.context.activity() === download }
            .findViewById<View>(android.R.id.button1).performClick().also { shadowOf(Looper.getMainLooper()).idle() }
        // the server fails: the download fails and offers retry
        StubServer.stop()
        yes()
        Launcher.settle()
        StubServer.start()
        assertEquals(download.getString(R.string.download_header_title_failed_new), download.findViewById<TextView>(R.id.titleView).text)
        // Accepts the offered retry.
        yes()
        // retried, then cancelled at once: it stops and can be started again
        yes()
        download.findViewById<View>(R.id.cancelButton).performClick()
        Launcher.settle()
        assertEquals(download.getString(R.string.download_header_title_failed_new_cancelled), download.findViewById<TextView>(R.id.titleView).text)
        // Starting again after the cancel asks for confirmation once more, and the download then
        // runs to completion.
        download.findViewById<View>(R.id.startDownloadButton).performClick()
        yes()
        Launcher.settle()
        assertEquals(View.VISIBLE, download.findViewById<View>(R.id.openGuideButton).visibility)
    }

    @Test
    fun fileDownloaderKeepsNoPartOfADownloadThatBreaksOff() {
        // a server that sends 7 of the 100 bytes it announces, then hangs up
        val server = ServerSocket(0)
        // Sends a response whose header announces 100 bytes but whose body is the 7 bytes of
        // "partial", then closes the socket.
        thread { server.accept().use { it.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\npartial".toByteArray()) } }
        val file = File(RuntimeEnvironment.getApplication().filesDir, "downloads/NLAMS.skm")
        // Port 0 lets the system pick a free port; the short body must surface as an IOException
        // from download.
        assertThrows(IOException::class.java) { FileDownloader(OkHttpClient()).download("http://127.0.0.1:${server.localPort}/NLAMS.skm?v=2", file) }
        // else MapDownloader would take the broken map as downloaded
        assertFalse(file.exists())
    }
}
