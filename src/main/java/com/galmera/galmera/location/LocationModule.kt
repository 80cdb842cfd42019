/*
 * Dagger module that builds a FusedLocationProviderClient and a SettingsClient from the current
 * activity, which LocationManager receives by injection.
 */
package com.galmera.galmera.location

import android.app.Activity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.galmera.galmera.util.di.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class LocationModule {
    /**
     * Activity-scoped, so every injection within one activity shares the same client instance.
     */
    @ActivityScope
    @Provides
    fun provideFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(activity)
    }

    @ActivityScope
    @Provides
    fun provideSettingsClient(activity: Activity): SettingsClient {
        return LocationServices.getSettingsClient(activity)
    }
}
