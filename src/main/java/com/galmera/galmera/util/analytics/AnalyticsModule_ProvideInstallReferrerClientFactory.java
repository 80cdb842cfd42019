/*
 * Supplies an InstallReferrerClient to the dependency graph by passing a Context from its provider
 * to AnalyticsModule.provideInstallReferrerClient. Each get call fetches the Context again and
 * calls the module again, and this class keeps no client of its own.
 */
package com.galmera.galmera.util.analytics;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideInstallReferrerClientFactory implements Factory<InstallReferrerClient> {
    private final AnalyticsModule module;

    private final Provider<Context> contextProvider;

    public AnalyticsModule_ProvideInstallReferrerClientFactory(AnalyticsModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public InstallReferrerClient get() {
        return provideInstallReferrerClient(module, contextProvider.get());
    }

    public static AnalyticsModule_ProvideInstallReferrerClientFactory create(AnalyticsModule module,
            Provider<Context> contextProvider) {
        return new AnalyticsModule_ProvideInstallReferrerClientFactory(module, contextProvider);
    }

    public static InstallReferrerClient provideInstallReferrerClient(AnalyticsModule instance,
            Context context) {
        // A null result from the module is rejected here with a NullPointerException carrying this
        // message, rather than being handed to the caller.
        return Preconditions.checkNotNull(instance.provideInstallReferrerClient(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
