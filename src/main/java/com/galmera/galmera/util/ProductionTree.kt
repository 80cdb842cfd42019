/*
 * A Timber tree that drops verbose and debug entries and adds all other messages to the
 * Crashlytics log. It records any attached throwable as a non-fatal exception, and the tag is not
 * used.
 */
package com.galmera.galmera.util

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import javax.inject.Inject

class ProductionTree @Inject constructor(private val firebaseCrashlytics: FirebaseCrashlytics) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG) return

        firebaseCrashlytics.log(message)

        t?.let {
            firebaseCrashlytics.recordException(it)
        }
    }
}
