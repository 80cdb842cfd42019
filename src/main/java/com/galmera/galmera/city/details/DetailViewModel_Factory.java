/*
 * Builds a DetailViewModel from six dependencies. get() resolves each provider once and passes the
 * values to newInstance, which calls the view model constructor with them in the same order.
 * Nothing is cached, so every get() produces a separate view model with its own set of freshly
 * requested dependencies. create and the public constructor both just store the providers, so no
 * dependency is resolved until get() runs.
 */
package com.galmera.galmera.city.details;

import com.galmera.galmera.city.CategoryController;
import com.galmera.galmera.city.SpotLocationRepository;
import com.galmera.galmera.data.favorites.FavoriteManager;
import com.galmera.galmera.data.model.SpotId;
import com.galmera.galmera.util.analytics.DetailTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailViewModel_Factory implements Factory<DetailViewModel> {
  private final Provider<CategoryController> categoryControllerProvider;

  private final Provider<DetailTracker> detailTrackerProvider;

  private final Provider<FavoriteManager> favoriteManagerProvider;

  private final Provider<SpotDetailHelper> spotDetailHelperProvider;

  /**
   * The SpotId is read at each get(), so a view model takes whatever id the provider returns at
   * the moment it is built.
   */
  private final Provider<SpotId> spotIdProvider;

  private final Provider<SpotLocationRepository> spotLocationRepositoryProvider;

  public DetailViewModel_Factory(Provider<CategoryController> categoryControllerProvider,
      Provider<DetailTracker> detailTrackerProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<SpotDetailHelper> spotDetailHelperProvider, Provider<SpotId> spotIdProvider,
      Provider<SpotLocationRepository> spotLocationRepositoryProvider) {
    this.categoryControllerProvider = categoryControllerProvider;
    this.detailTrackerProvider = detailTrackerProvider;
    this.favoriteManagerProvider = favoriteManagerProvider;
    this.spotDetailHelperProvider = spotDetailHelperProvider;
    this.spotIdProvider = spotIdProvider;
    this.spotLocationRepositoryProvider = spotLocationRepositoryProvider;
  }

  @Override
  public DetailViewModel get() {
    // Providers are queried left to right. If any one throws, the later ones are never asked and
    // no view model is made.
    return newInstance(categoryControllerProvider.get(), detailTrackerProvider.get(), favoriteManagerProvider.get(), spotDetailHelperProvider.get(), spotIdProvider.get(), spotLocationRepositoryProvider.get());
  }

  public static DetailViewModel_Factory create(
      Provider<CategoryController> categoryControllerProvider,
      Provider<DetailTracker> detailTrackerProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<SpotDetailHelper> spotDetailHelperProvider, Provider<SpotId> spotIdProvider,
      Provider<SpotLocationRepository> spotLocationRepositoryProvider) {
    return new DetailViewModel_Factory(categoryControllerProvider, detailTrackerProvider, favoriteManagerProvider, spotDetailHelperProvider, spotIdProvider, spotLocationRepositoryProvider);
  }

  /**
   * Takes plain values, not providers, so a view model can be built directly in tests or by other
   * factories. The values are handed to the constructor unchanged.
   */
  public static DetailViewModel newInstance(CategoryController categoryController,
      DetailTracker detailTracker, FavoriteManager favoriteManager,
      SpotDetailHelper spotDetailHelper, SpotId spotId,
      SpotLocationRepository spotLocationRepository) {
    return new DetailViewModel(categoryController, detailTracker, favoriteManager, spotDetailHelper, spotId, spotLocationRepository);
  }
}
