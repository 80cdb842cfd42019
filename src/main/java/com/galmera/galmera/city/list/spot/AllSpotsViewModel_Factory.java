/*
 * Produces AllSpotsViewModel objects from six dependencies: an Android Context, a Filter, a
 * FavoriteManager, a LocationManager, a SpotLocationRepository and a UserPreference. Each get()
 * asks every provider for its current value and builds a new view model through newInstance(). Two
 * calls therefore yield two distinct view model objects, even when the providers return shared
 * dependencies. AllSpotsViewModel_Factory_Factory takes a Provider of AllSpotsViewModel, which is
 * the kind of value this class supplies.
 */
package com.galmera.galmera.city.list.spot;

import android.content.Context;

import com.galmera.galmera.city.Filter;
import com.galmera.galmera.city.SpotLocationRepository;
import com.galmera.galmera.data.favorites.FavoriteManager;
import com.galmera.galmera.location.LocationManager;
import com.galmera.galmera.util.settings.UserPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllSpotsViewModel_Factory implements Factory<AllSpotsViewModel> {
  /**
   * Context is kept behind a provider like the other dependencies; which Context it returns is
   * decided by whatever created this factory.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Filter> filterProvider;

  private final Provider<FavoriteManager> favoriteManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<SpotLocationRepository> spotLocationRepositoryProvider;

  private final Provider<UserPreference> userPreferenceProvider;

  public AllSpotsViewModel_Factory(Provider<Context> contextProvider,
      Provider<Filter> filterProvider, Provider<FavoriteManager> favoriteManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<SpotLocationRepository> spotLocationRepositoryProvider,
      Provider<UserPreference> userPreferenceProvider) {
    this.contextProvider = contextProvider;
    this.filterProvider = filterProvider;
    this.favoriteManagerProvider = favoriteManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.spotLocationRepositoryProvider = spotLocationRepositoryProvider;
    this.userPreferenceProvider = userPreferenceProvider;
  }

  /**
   * Providers are read from left to right in constructor order; if a provider fails, the call ends
   * before any view model exists.
   */
  @Override
  public AllSpotsViewModel get() {
    return newInstance(contextProvider.get(), filterProvider.get(), favoriteManagerProvider.get(), locationManagerProvider.get(), spotLocationRepositoryProvider.get(), userPreferenceProvider.get());
  }

  public static AllSpotsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Filter> filterProvider, Provider<FavoriteManager> favoriteManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<SpotLocationRepository> spotLocationRepositoryProvider,
      Provider<UserPreference> userPreferenceProvider) {
    return new AllSpotsViewModel_Factory(contextProvider, filterProvider, favoriteManagerProvider, locationManagerProvider, spotLocationRepositoryProvider, userPreferenceProvider);
  }

  /**
   * Calls the constructor directly with the given values; no argument is checked for null here.
   */
  public static AllSpotsViewModel newInstance(Context context, Filter filter,
      FavoriteManager favoriteManager, LocationManager locationManager,
      SpotLocationRepository spotLocationRepository, UserPreference userPreference) {
    return new AllSpotsViewModel(context, filter, favoriteManager, locationManager, spotLocationRepository, userPreference);
  }
}
