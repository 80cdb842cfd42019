/*
 * Constructs VenueRepository instances for the injection graph from four dependencies: a City, a
 * DatabaseManager, a UserPreference and a CategoryController. get() resolves each one from its
 * provider at call time and forwards them to newInstance, which calls the constructor. create
 * wraps a set of providers in a new factory. Nothing is cached, so every get() yields a separate
 * repository.
 */
package com.galmera.galmera.venue;

import com.galmera.galmera.city.CategoryController;
import com.galmera.galmera.data.DatabaseManager;
import com.galmera.galmera.data.model.City;
import com.galmera.galmera.util.settings.UserPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VenueRepository_Factory implements Factory<VenueRepository> {
  /**
   * Holding providers instead of values defers resolving each dependency until get() runs.
   */
  private final Provider<City> cityProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<UserPreference> userPreferenceProvider;

  private final Provider<CategoryController> categoryControllerProvider;

  public VenueRepository_Factory(Provider<City> cityProvider, Provider<DatabaseManager> databaseManagerProvider, Provider<UserPreference> userPreferenceProvider, Provider<CategoryController> categoryControllerProvider) {
    this.cityProvider = cityProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.userPreferenceProvider = userPreferenceProvider;
    this.categoryControllerProvider = categoryControllerProvider;
  }

  @Override
  public VenueRepository get() {
    // Providers are queried left to right in constructor-argument order, so the city provider runs
    // first and the categoryController provider runs last.
    return newInstance(cityProvider.get(), databaseManagerProvider.get(), userPreferenceProvider.get(), categoryControllerProvider.get());
  }

  public static VenueRepository_Factory create(Provider<City> cityProvider, Provider<DatabaseManager> databaseManagerProvider, Provider<UserPreference> userPreferenceProvider, Provider<CategoryController> categoryControllerProvider) {
    return new VenueRepository_Factory(cityProvider, databaseManagerProvider, userPreferenceProvider, categoryControllerProvider);
  }

  public static VenueRepository newInstance(City city, DatabaseManager databaseManager, UserPreference userPreference, CategoryController categoryController) {
    return new VenueRepository(city, databaseManager, userPreference, categoryController);
  }
}
