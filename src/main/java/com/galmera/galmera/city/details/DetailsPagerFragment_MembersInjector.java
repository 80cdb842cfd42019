/*
 * Fills the injectable fields of a DetailsPagerFragment. injectMembers takes one value from each
 * of six providers and assigns it directly to the fragment field of the same name. The static
 * inject methods set a single field each, for code that already holds the value. Since injection
 * writes fields instead of calling a constructor, those fields must be reachable from this package
 * and stay unset until injectMembers has run on the instance.
 */
package com.galmera.galmera.city.details;

import com.galmera.galmera.city.SpotLocationRepository;
import com.galmera.galmera.city.navigation.NavigationController;
import com.galmera.galmera.data.model.City;
import com.galmera.galmera.location.LocationManager;
import com.galmera.galmera.util.analytics.AnalyticsTracker;
import com.galmera.galmera.util.analytics.DetailTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsPagerFragment_MembersInjector implements MembersInjector<DetailsPagerFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<City> cityProvider;

  private final Provider<DetailTracker> detailTrackerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  private final Provider<SpotLocationRepository> spotLocationRepositoryProvider;

  /**
   * Holds only providers, so no dependency is created when the injector is built. Each value is
   * fetched during injectMembers.
   */
  public DetailsPagerFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<City> cityProvider, Provider<DetailTracker> detailTrackerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<SpotLocationRepository> spotLocationRepositoryProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.cityProvider = cityProvider;
    this.detailTrackerProvider = detailTrackerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.spotLocationRepositoryProvider = spotLocationRepositoryProvider;
  }

  /**
   * Returns the MembersInjector interface, so callers need only injectMembers and not this
   * concrete class.
   */
  public static MembersInjector<DetailsPagerFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<City> cityProvider,
      Provider<DetailTracker> detailTrackerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<SpotLocationRepository> spotLocationRepositoryProvider) {
    return new DetailsPagerFragment_MembersInjector(analyticsTrackerProvider, cityProvider, detailTrackerProvider, locationManagerProvider, navigationControllerProvider, spotLocationRepositoryProvider);
  }

  /**
   * Each call asks every provider anew, so two fragments injected in turn get shared objects only
   * if the graph hands out the same instance. The setters are plain assignments, so their order
   * only fixes when each provider is queried.
   */
  @Override
  public void injectMembers(DetailsPagerFragment instance) {
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectCity(instance, cityProvider.get());
    injectDetailTracker(instance, detailTrackerProvider.get());
    // The LocationManager and the SpotLocationRepository below come from separate providers.
    // Nothing here ties the two together.
    injectLocationManager(instance, locationManagerProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
    injectSpotLocationRepository(instance, spotLocationRepositoryProvider.get());
  }

  public static void injectAnalyticsTracker(DetailsPagerFragment instance,
      AnalyticsTracker analyticsTracker) {
    // The assignment has no null check. A null passed in is stored and only shows up when the
    // fragment reads the field.
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectCity(DetailsPagerFragment instance, City city) {
    instance.city = city;
  }

  public static void injectDetailTracker(DetailsPagerFragment instance,
      DetailTracker detailTracker) {
    instance.detailTracker = detailTracker;
  }

  public static void injectLocationManager(DetailsPagerFragment instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectNavigationController(DetailsPagerFragment instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  /**
   * Like the other setters, this one is public and static, so a value can be put into the field
   * without an injector instance.
   */
  public static void injectSpotLocationRepository(DetailsPagerFragment instance,
      SpotLocationRepository spotLocationRepository) {
    instance.spotLocationRepository = spotLocationRepository;
  }
}
