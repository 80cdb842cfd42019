package com.galmera.galmera

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galmera.galmera.cities.CitiesActivity
import com.galmera.galmera.download.DownloadActivity
import com.galmera.galmera.login.LoginActivity
import com.galmera.galmera.preview.tapCity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import com.galmera.stubserver.StubServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Lays the activity out on a tall screen, so that whole lists show. */
fun Activity.layout() {
    val root = window.decorView
    repeat(2) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
    }
}

/** The lane title above the row of the city [name] on the cities list, and the row itself. */
fun Activity.cityRow(name: String): Pair<String, View> {
    layout()
    val l = ArrayList<View>(); window.decorView.findViewsWithText(l, name, View.FIND_VIEWS_WITH_TEXT)
    val row = l.first { it.id == R.id.cities_item_title }.parent as View
    return (row.parent.parent as View).findViewById<TextView>(R.id.cities_lane_title).text.toString() to row
}

/** Starts the app as Android does: the manifest's providers, then its launcher activity. */
object Launcher {

    fun <T : Activity> launch(): T {
        // Android runs apps on Dalvik/ART: libraries such as Retrofit then call back on the main looper
        System.setProperty("java.vm.name", "Dalvik")
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<T>, launch).setup().get()
        settle()
        return activity
    }

    /** Runs the main looper until nothing new has come for a second (network and workers done). */
    fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        var quiet = 0
        val end = System.currentTimeMillis() + 60_000
        while (quiet < 10 && System.currentTimeMillis() < end) {
            quiet = if (looper.isIdle) quiet + 1 else 0
            looper.idle()
            Thread.sleep(100)
        }
    }

    /** Logs in through the drawer's LoginActivity, then taps Amsterdam and downloads it (saying yes to mobile data). */
    fun installAmsterdam(): Pair<CitiesActivity, DownloadActivity> {
        val cities = launch<CitiesActivity>()
        cities.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.menu_city_login, 0)
        val loginIntent = shadowOf(cities).nextStartedActivity
        val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()
        login.findViewById<EditText>(R.id.login_username).setText("traveller")
        login.findViewById<EditText>(R.id.login_password).setText("tulips-2024")
        login.findViewById<View>(R.id.login_btn_login).performClick()
        settle()
        assertTrue(login.isFinishing)
        shadowOf(cities).receiveResult(loginIntent, Activity.RESULT_OK, null)
        settle()

        cities.tapCity("Amsterdam")
        val intent = shadowOf(cities).nextStartedActivity
        assertEquals(DownloadActivity::class.java.name, intent.component!!.className)
        val download = Robolectric.buildActivity(DownloadActivity::class.java, intent).setup().get()
        // Robolectric's network is mobile data: the app asks first
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        settle()
        return cities to download
    }
}
