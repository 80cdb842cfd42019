/*
 * Builds SpotLocationRepository instances for Dagger from a CategoryController, a City, a
 * DatabaseManager and a FavoriteManager. The four providers are stored untouched at construction.
 * get() resolves each of them once and passes the results to newInstance, which calls the
 * repository constructor. The built type matches the spotLocationRepository field that
 * MainCityActivity_MembersInjector fills.
 */
package com.galmera.galmera.city;

import com.galmera.galmera.data.DatabaseManager;
import com.galmera.galmera.data.favorites.FavoriteManager;
import com.galmera.galmera.data.model.City;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpotLocationRepository_Factory implements Factory<SpotLocationRepository> {
  private final Provider<CategoryController> categoryControllerProvider;

  /**
   * The City comes from the graph, so each repository is bound to whichever City the provider
   * yields when get() is called.
   */
  private final Provider<City> cityProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<FavoriteManager> favoriteManagerProvider;

  public SpotLocationRepository_Factory(
      Provider<CategoryController> categoryControllerProvider, Provider<City> cityProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<FavoriteManager> favoriteManagerProvider) {
    this.categoryControllerProvider = categoryControllerProvider;
    this.cityProvider = cityProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.favoriteManagerProvider = favoriteManagerProvider;
  }

  @Override
  public SpotLocationRepository get() {
    // Arguments are resolved in constructor order, and a new repository is built on every call.
    return newInstance(categoryControllerProvider.get(), cityProvider.get(), databaseManagerProvider.get(), favoriteManagerProvider.get());
  }

  public static SpotLocationRepository_Factory create(
      Provider<CategoryController> categoryControllerProvider, Provider<City> cityProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<FavoriteManager> favoriteManagerProvider) {
    return new SpotLocationRepository_Factory(categoryControllerProvider, cityProvider, databaseManagerProvider, favoriteManagerProvider);
  }

  /**
   * newInstance does no checking of its own, and every argument, including a null one, goes
   * straight to the constructor.
   */
  public static SpotLocationRepository newInstance(CategoryController categoryController, City city,
      DatabaseManager databaseManager, FavoriteManager favoriteManager) {
    return new SpotLocationRepository(categoryController, city, databaseManager, favoriteManager);
  }
}
