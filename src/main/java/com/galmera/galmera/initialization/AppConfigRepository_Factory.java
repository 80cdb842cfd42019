/*
 * Supplies AppConfigRepository instances by combining an AppConfigApi with the
 * ApplicationSettings, both taken from providers when get() runs. The constructor and create()
 * only store the two providers.
 */
package com.galmera.galmera.initialization;

import com.galmera.galmera.util.settings.ApplicationSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppConfigRepository_Factory implements Factory<AppConfigRepository> {
  private final Provider<AppConfigApi> appConfigApiProvider;

  private final Provider<ApplicationSettings> settingsProvider;

  public AppConfigRepository_Factory(Provider<AppConfigApi> appConfigApiProvider,
      Provider<ApplicationSettings> settingsProvider) {
    this.appConfigApiProvider = appConfigApiProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AppConfigRepository get() {
    // Arguments follow the AppConfigRepository constructor: the API first, then the settings.
    // Providers are called in that order, so a failure in the API provider means the settings
    // provider is never asked.
    return newInstance(appConfigApiProvider.get(), settingsProvider.get());
  }

  public static AppConfigRepository_Factory create(Provider<AppConfigApi> appConfigApiProvider,
      Provider<ApplicationSettings> settingsProvider) {
    return new AppConfigRepository_Factory(appConfigApiProvider, settingsProvider);
  }

  public static AppConfigRepository newInstance(AppConfigApi appConfigApi,
      ApplicationSettings settings) {
    return new AppConfigRepository(appConfigApi, settings);
  }
}
