/*
 * Supplies application-wide Android objects: the Application, its application context, that
 * context's assets and a SharedPreferences. The context provider feeds both the asset and the
 * preferences providers. None of these providers is scoped, so each injection calls them again and
 * builds a new SecurePreferences.
 */
package com.galmera.galmera.util.di

import android.app.Activity.MODE_PRIVATE
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager

import com.securepreferences.SecurePreferences

import dagger.Module
import dagger.Provides

import timber.log.Timber

@Module
class AppModule(private val application: Application) {

    @Provides
    internal fun provideApplication(): Application {
        return application
    }

    @Provides
    internal fun provideContext(): Context {
        return application.applicationContext
    }

    @Provides
    internal fun assetManager(context: Context): AssetManager {
        return context.assets
    }

    @Provides
    internal fun provideSharedPreferences(context: Context): SharedPreferences {
        return try {
            SecurePreferences(context)
        } catch (iSE: IllegalStateException) {
            Timber.e(iSE, "Could not instantiate SecurePreferences, performing fallback to regular SharedPreferences.")
            context.getSharedPreferences(SHARED_PREFS_USER_CREDENTIALS, MODE_PRIVATE)
        }

    }

    companion object {

        private const val SHARED_PREFS_USER_CREDENTIALS = "shared_prefs_uc"

    }

}
