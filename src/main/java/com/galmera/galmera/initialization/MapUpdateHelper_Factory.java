/*
 * Supplies MapUpdateHelper instances from three dependencies: an AppConfigRepository, an
 * SKVersioningManager and the ApplicationSettings. The constructor or create() stores the three
 * providers. Each get() resolves all three together and passes them to newInstance(), which calls
 * the MapUpdateHelper constructor with the arguments in the same order.
 */
package com.galmera.galmera.initialization;

import com.zentatec.ngx.versioning.SKVersioningManager;
import com.galmera.galmera.util.settings.ApplicationSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapUpdateHelper_Factory implements Factory<MapUpdateHelper> {
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<SKVersioningManager> versioningManagerProvider;

  private final Provider<ApplicationSettings> settingsProvider;

  public MapUpdateHelper_Factory(Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<SKVersioningManager> versioningManagerProvider,
      Provider<ApplicationSettings> settingsProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.versioningManagerProvider = versioningManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MapUpdateHelper get() {
    // Providers are called left to right. If the repository provider throws, the versioning and
    // settings providers are never reached and no helper is made.
    return newInstance(appConfigRepositoryProvider.get(), versioningManagerProvider.get(), settingsProvider.get());
  }

  public static MapUpdateHelper_Factory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<SKVersioningManager> versioningManagerProvider,
      Provider<ApplicationSettings> settingsProvider) {
    return new MapUpdateHelper_Factory(appConfigRepositoryProvider, versioningManagerProvider, settingsProvider);
  }

  /**
   * Builds the helper straight from dependencies already in hand and skips the providers entirely.
   */
  public static MapUpdateHelper newInstance(AppConfigRepository appConfigRepository,
      SKVersioningManager versioningManager, ApplicationSettings settings) {
    return new MapUpdateHelper(appConfigRepository, versioningManager, settings);
  }
}
