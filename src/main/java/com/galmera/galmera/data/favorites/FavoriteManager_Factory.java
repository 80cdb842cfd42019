/*
 * Builds a FavoriteManager for Dagger from a City and the ApplicationSettings, each taken from its
 * own provider when get() runs; create wraps the two providers and newInstance calls the
 * constructor directly.
 */
package com.galmera.galmera.data.favorites;

import com.galmera.galmera.data.model.City;
import com.galmera.galmera.util.settings.ApplicationSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteManager_Factory implements Factory<FavoriteManager> {
  private final Provider<City> cityProvider;

  private final Provider<ApplicationSettings> preferencesProvider;

  public FavoriteManager_Factory(Provider<City> cityProvider, Provider<ApplicationSettings> preferencesProvider) {
    this.cityProvider = cityProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FavoriteManager get() {
    // Both providers are asked on every call, City first, and no FavoriteManager is kept between
    // calls.
    return newInstance(cityProvider.get(), preferencesProvider.get());
  }

  public static FavoriteManager_Factory create(Provider<City> cityProvider, Provider<ApplicationSettings> preferencesProvider) {
    return new FavoriteManager_Factory(cityProvider, preferencesProvider);
  }

  public static FavoriteManager newInstance(City city, ApplicationSettings preferences) {
    return new FavoriteManager(city, preferences);
  }
}
