/*
 * Dagger module that supplies a new, unconnected InstallReferrerClient built from the injected
 * Context each time one is requested.
 */
package com.galmera.galmera.util.analytics

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import dagger.Module
import dagger.Provides

@Module
class AnalyticsModule {
    @Provides
    fun provideInstallReferrerClient(context: Context): InstallReferrerClient {
        return InstallReferrerClient.newBuilder(context).build()
    }
}
