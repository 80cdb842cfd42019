/*
 * Supplies CitiesRepository objects to Dagger from four dependencies: an AssetManager, a
 * CityParser, ApplicationSettings and a CitiesApi. The constructor and create() only store the
 * providers, and no dependency is resolved until get() runs. get() then passes the resolved values
 * to the constructor through newInstance.
 */
package com.galmera.galmera.cities.service;

import android.content.res.AssetManager;

import com.galmera.galmera.util.settings.ApplicationSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CitiesRepository_Factory implements Factory<CitiesRepository> {
  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<CityParser> cityParserProvider;

  private final Provider<ApplicationSettings> settingsProvider;

  private final Provider<CitiesApi> apiProvider;

  public CitiesRepository_Factory(Provider<AssetManager> assetManagerProvider,
      Provider<CityParser> cityParserProvider, Provider<ApplicationSettings> settingsProvider,
      Provider<CitiesApi> apiProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.cityParserProvider = cityParserProvider;
    this.settingsProvider = settingsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public CitiesRepository get() {
    // Each call asks every provider once, in the constructor's parameter order, and builds a new
    // CitiesRepository from the results.
    return newInstance(assetManagerProvider.get(), cityParserProvider.get(), settingsProvider.get(), apiProvider.get());
  }

  public static CitiesRepository_Factory create(Provider<AssetManager> assetManagerProvider,
      Provider<CityParser> cityParserProvider, Provider<ApplicationSettings> settingsProvider,
      Provider<CitiesApi> apiProvider) {
    return new CitiesRepository_Factory(assetManagerProvider, cityParserProvider, settingsProvider, apiProvider);
  }

  /**
   * newInstance lets a caller that already holds the four objects build a repository without any
   * providers.
   */
  public static CitiesRepository newInstance(AssetManager assetManager, CityParser cityParser,
      ApplicationSettings settings, CitiesApi api) {
    return new CitiesRepository(assetManager, cityParser, settings, api);
  }
}
