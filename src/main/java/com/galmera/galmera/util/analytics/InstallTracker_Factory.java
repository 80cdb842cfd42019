/*
 * Builds InstallTracker instances for the dependency graph from providers of ApplicationSettings,
 * a Context and an InstallReferrerClient. Each get call resolves all three providers afresh and
 * constructs a new InstallTracker, with no caching in this class. The static create method wraps
 * given providers in a factory, and newInstance constructs the tracker from values already
 * resolved.
 */
package com.galmera.galmera.util.analytics;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.galmera.galmera.util.settings.ApplicationSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstallTracker_Factory implements Factory<InstallTracker> {
    private final Provider<ApplicationSettings> applicationSettingsProvider;

    private final Provider<Context> contextProvider;

    private final Provider<InstallReferrerClient> installReferrerClientProvider;

    public InstallTracker_Factory(Provider<ApplicationSettings> applicationSettingsProvider,
            Provider<Context> contextProvider,
            Provider<InstallReferrerClient> installReferrerClientProvider) {
        this.applicationSettingsProvider = applicationSettingsProvider;
        this.contextProvider = contextProvider;
        this.installReferrerClientProvider = installReferrerClientProvider;
    }

    @Override
    public InstallTracker get() {
        // Arguments are passed in the order the InstallTracker constructor takes them: settings,
        // then context, then referrer client.
        return newInstance(applicationSettingsProvider.get(), contextProvider.get(), installReferrerClientProvider.get());
    }

    public static InstallTracker_Factory create(Provider<ApplicationSettings> applicationSettingsProvider,
            Provider<Context> contextProvider,
            Provider<InstallReferrerClient> installReferrerClientProvider) {
        return new InstallTracker_Factory(applicationSettingsProvider, contextProvider, installReferrerClientProvider);
    }

    public static InstallTracker newInstance(ApplicationSettings applicationSettings, Context context,
            InstallReferrerClient installReferrerClient) {
        return new InstallTracker(applicationSettings, context, installReferrerClient);
    }
}
