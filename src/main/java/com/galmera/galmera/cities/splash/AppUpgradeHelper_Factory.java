/*
 * Gives Dagger AppUpgradeHelper instances built from ApplicationSettings and a MapInstallManager.
 * The two providers are stored at construction and read only inside get(). get() forwards their
 * values to newInstance, so each call builds a new helper from whatever the providers return at
 * that moment.
 */
package com.galmera.galmera.cities.splash;

import com.galmera.galmera.download.map.MapInstallManager;
import com.galmera.galmera.util.settings.ApplicationSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpgradeHelper_Factory implements Factory<AppUpgradeHelper> {
  private final Provider<ApplicationSettings> applicationSettingsProvider;

  private final Provider<MapInstallManager> mapInstallManagerProvider;

  public AppUpgradeHelper_Factory(Provider<ApplicationSettings> applicationSettingsProvider,
      Provider<MapInstallManager> mapInstallManagerProvider) {
    this.applicationSettingsProvider = applicationSettingsProvider;
    this.mapInstallManagerProvider = mapInstallManagerProvider;
  }

  @Override
  public AppUpgradeHelper get() {
    // Settings are resolved before the install manager, matching the constructor's parameter
    // order.
    return newInstance(applicationSettingsProvider.get(), mapInstallManagerProvider.get());
  }

  public static AppUpgradeHelper_Factory create(
      Provider<ApplicationSettings> applicationSettingsProvider,
      Provider<MapInstallManager> mapInstallManagerProvider) {
    return new AppUpgradeHelper_Factory(applicationSettingsProvider, mapInstallManagerProvider);
  }

  /**
   * newInstance bypasses the providers, so a helper can be built from objects already in hand.
   */
  public static AppUpgradeHelper newInstance(ApplicationSettings applicationSettings,
      MapInstallManager mapInstallManager) {
    return new AppUpgradeHelper(applicationSettings, mapInstallManager);
  }
}
