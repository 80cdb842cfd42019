/*
 * Supplies ZentatecInitializationHelper, which receives the Application, the ApplicationSettings,
 * a MapUpdateHelper, a ZentatecApiClient and an UnzipHelper. When the MapUpdateHelper and
 * UnzipHelper providers are the factories of this package, one get() here builds a small tree of
 * objects. MapUpdateHelper first needs an AppConfigRepository, a versioning manager and settings.
 * UnzipHelper needs a Context, a CustomPinHelper and an API client, so settings and API client
 * providers may be asked more than once per call.
 */
package com.galmera.galmera.initialization;

import android.app.Application;

import com.galmera.galmera.zentatec.ZentatecApiClient;
import com.galmera.galmera.util.settings.ApplicationSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ZentatecInitializationHelper from five providers. Each get() resolves all five again
 * and creates a new helper, so nothing is cached here between calls.
 */
public final class ZentatecInitializationHelper_Factory implements Factory<ZentatecInitializationHelper> {
  /**
   * Typed as Application rather than Activity, so the helper receives the process-wide application
   * object instead of one tied to a single screen.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<ApplicationSettings> applicationSettingsProvider;

  private final Provider<MapUpdateHelper> mapUpdateHelperProvider;

  private final Provider<ZentatecApiClient> zentatecApiClientProvider;

  private final Provider<UnzipHelper> unzipHelperProvider;

  public ZentatecInitializationHelper_Factory(Provider<Application> applicationProvider,
      Provider<ApplicationSettings> applicationSettingsProvider,
      Provider<MapUpdateHelper> mapUpdateHelperProvider,
      Provider<ZentatecApiClient> zentatecApiClientProvider,
      Provider<UnzipHelper> unzipHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.applicationSettingsProvider = applicationSettingsProvider;
    this.mapUpdateHelperProvider = mapUpdateHelperProvider;
    this.zentatecApiClientProvider = zentatecApiClientProvider;
    this.unzipHelperProvider = unzipHelperProvider;
  }

  @Override
  public ZentatecInitializationHelper get() {
    // Providers are called in declaration order: application, settings, map update helper, API
    // client, unzip helper. An exception from any of them stops the remaining calls, and whatever
    // the earlier providers returned is passed nowhere, with no helper returned.
    return newInstance(applicationProvider.get(), applicationSettingsProvider.get(), mapUpdateHelperProvider.get(), zentatecApiClientProvider.get(), unzipHelperProvider.get());
  }

  /**
   * Same as the constructor: it stores the five providers and resolves none of them.
   */
  public static ZentatecInitializationHelper_Factory create(
      Provider<Application> applicationProvider,
      Provider<ApplicationSettings> applicationSettingsProvider,
      Provider<MapUpdateHelper> mapUpdateHelperProvider,
      Provider<ZentatecApiClient> zentatecApiClientProvider,
      Provider<UnzipHelper> unzipHelperProvider) {
    return new ZentatecInitializationHelper_Factory(applicationProvider, applicationSettingsProvider, mapUpdateHelperProvider, zentatecApiClientProvider, unzipHelperProvider);
  }

  /**
   * Parameter order follows the ZentatecInitializationHelper constructor exactly. Adding or
   * reordering a dependency means changing the fields, both constructors, create() and get()
   * together.
   */
  public static ZentatecInitializationHelper newInstance(Application application,
      ApplicationSettings applicationSettings, MapUpdateHelper mapUpdateHelper,
      ZentatecApiClient zentatecApiClient, UnzipHelper unzipHelper) {
    return new ZentatecInitializationHelper(application, applicationSettings, mapUpdateHelper, zentatecApiClient, unzipHelper);
  }
}
