package com.galmera.galmera

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import com.galmera.stubserver.StubServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
}
