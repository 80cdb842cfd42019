/*
 * Dagger Factory for the map client. It holds one provider per constructor argument, and get()
 * takes one value from each provider and passes them to newInstance in constructor order. The
 * static create and newInstance let callers build the factory, or build the client without one.
 */
package com.galmera.galmera.zentatec;

import android.app.Application;
import android.content.Context;

import com.zentatec.ngx.SKMaps;
import com.zentatec.ngx.packages.SKPackageManager;
import com.galmera.galmera.util.settings.ApplicationSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ZentatecApiClient from five providers. Nothing is cached, so each get() creates a new
 * client.
 */
public final class ZentatecApiClient_Factory implements Factory<ZentatecApiClient> {
  /**
   * Providers are stored rather than values, so each get() receives whatever the providers hand
   * out at that moment, fresh or shared, depending on how they are bound.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<ApplicationSettings> applicationSettingsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SKPackageManager> packageManagerProvider;

  private final Provider<SKMaps> skMapsProvider;

  public ZentatecApiClient_Factory(Provider<Application> applicationProvider,
      Provider<ApplicationSettings> applicationSettingsProvider, Provider<Context> contextProvider,
      Provider<SKPackageManager> packageManagerProvider, Provider<SKMaps> skMapsProvider) {
    this.applicationProvider = applicationProvider;
    this.applicationSettingsProvider = applicationSettingsProvider;
    this.contextProvider = contextProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.skMapsProvider = skMapsProvider;
  }

  @Override
  public ZentatecApiClient get() {
    // All five providers are asked on every call. If any of them throws, no client is built.
    return newInstance(applicationProvider.get(), applicationSettingsProvider.get(),
        contextProvider.get(), packageManagerProvider.get(), skMapsProvider.get());
  }

  public static ZentatecApiClient_Factory create(Provider<Application> applicationProvider,
      Provider<ApplicationSettings> applicationSettingsProvider, Provider<Context> contextProvider,
      Provider<SKPackageManager> packageManagerProvider, Provider<SKMaps> skMapsProvider) {
    return new ZentatecApiClient_Factory(applicationProvider, applicationSettingsProvider,
        contextProvider, packageManagerProvider, skMapsProvider);
  }

  /**
   * Argument order must match the ZentatecApiClient constructor.
   */
  public static ZentatecApiClient newInstance(Application application,
      ApplicationSettings applicationSettings, Context context, SKPackageManager packageManager,
      SKMaps skMaps) {
    return new ZentatecApiClient(application, applicationSettings, context, packageManager, skMaps);
  }
}
