/*
 * Application-level callbacks see every activity of the process, so register wraps them in a
 * listener that compares each event's activity by reference with the given one and forwards only
 * its events. Resume and pause are dropped. Calling register twice for one activity adds two
 * listeners, so each callback then fires twice.
 */
package com.galmera.galmera.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Forwards one activity's lifecycle events to [LifeCycleCallbacks]; the registration ends when that
 * activity is destroyed.
 */
object ActivityLifeCycleMonitor {

    interface LifeCycleCallbacks {
        fun onActivityCreated(savedInstanceState: Bundle?)
        fun onSaveInstanceState(outState: Bundle)
        fun onActivityStarted()
        fun onActivityStopped()
        fun onActivityDestroyed()
    }

    @JvmStatic
    fun register(activity: Activity, callbacks: LifeCycleCallbacks) {
        val application = activity.application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {
                // Identity (===) is compared, so a new instance of the same activity class, as
                // after a rotation, is not forwarded.
                if (a === activity) callbacks.onActivityCreated(savedInstanceState)
            }

            override fun onActivityStarted(a: Activity) {
                if (a === activity) callbacks.onActivityStarted()
            }

            override fun onActivityResumed(a: Activity) {}

            override fun onActivityPaused(a: Activity) {}

            override fun onActivityStopped(a: Activity) {
                if (a === activity) callbacks.onActivityStopped()
            }

            override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {
                if (a === activity) callbacks.onSaveInstanceState(outState)
            }

            override fun onActivityDestroyed(a: Activity) {
                if (a === activity) {
                    // Unregistering first means no later event reaches the callbacks, and the
                    // application drops its reference to this listener and with it to the activity
                    // and callbacks.
                    application.unregisterActivityLifecycleCallbacks(this)
                    callbacks.onActivityDestroyed()
                }
            }
        })
    }
}
