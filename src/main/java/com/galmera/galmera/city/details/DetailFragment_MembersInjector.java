/*
 * Fills the injectable fields of a DetailFragment. injectMembers takes one value from each of
 * seven providers and writes it straight into the fragment field of the same name. The public
 * static inject methods do the same one field at a time, so code that already holds a value can
 * set that field without building the injector. Because values land in fields and not in a
 * constructor, the fragment's fields must not be private, and they stay null until injection has
 * run.
 */
package com.galmera.galmera.city.details;

import androidx.lifecycle.ViewModelProvider;

import com.galmera.galmera.city.list.DetailSheetOffset;
import com.galmera.galmera.city.navigation.NavigationController;
import com.galmera.galmera.data.model.City;
import com.galmera.galmera.util.analytics.AnalyticsTracker;
import com.galmera.galmera.util.analytics.DetailTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailFragment_MembersInjector implements MembersInjector<DetailFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<City> cityProvider;

  private final Provider<DetailIntentHelper> detailIntentHelperProvider;

  private final Provider<DetailSheetOffset> detailSheetOffsetProvider;

  private final Provider<DetailTracker> detailTrackerProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  /**
   * Only providers are stored, so building the injector resolves nothing. Values are fetched
   * later, on each injectMembers call.
   */
  public DetailFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<City> cityProvider, Provider<DetailIntentHelper> detailIntentHelperProvider,
      Provider<DetailSheetOffset> detailSheetOffsetProvider,
      Provider<DetailTracker> detailTrackerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<NavigationController> navigationControllerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.cityProvider = cityProvider;
    this.detailIntentHelperProvider = detailIntentHelperProvider;
    this.detailSheetOffsetProvider = detailSheetOffsetProvider;
    this.detailTrackerProvider = detailTrackerProvider;
    this.factoryProvider = factoryProvider;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  /**
   * Returns the general MembersInjector type, so callers depend only on injectMembers and not on
   * the concrete class.
   */
  public static MembersInjector<DetailFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<City> cityProvider,
      Provider<DetailIntentHelper> detailIntentHelperProvider,
      Provider<DetailSheetOffset> detailSheetOffsetProvider,
      Provider<DetailTracker> detailTrackerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<NavigationController> navigationControllerProvider) {
    return new DetailFragment_MembersInjector(analyticsTrackerProvider, cityProvider, detailIntentHelperProvider, detailSheetOffsetProvider, detailTrackerProvider, factoryProvider, navigationControllerProvider);
  }

  /**
   * Every provider is asked again on each call, so injecting two fragments may hand them different
   * objects unless the graph shares them. Each setter is a plain assignment, so the order of the
   * calls below only sets the order in which the providers are asked.
   */
  @Override
  public void injectMembers(DetailFragment instance) {
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectCity(instance, cityProvider.get());
    injectDetailIntentHelper(instance, detailIntentHelperProvider.get());
    injectDetailSheetOffset(instance, detailSheetOffsetProvider.get());
    // The DetailTracker comes from its own provider, separate from the AnalyticsTracker and City
    // set above, so the fragment gets both trackers as independent fields.
    injectDetailTracker(instance, detailTrackerProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
  }

  public static void injectAnalyticsTracker(DetailFragment instance,
      AnalyticsTracker analyticsTracker) {
    // No null check is made here. Whatever value is passed, null included, is stored as is.
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectCity(DetailFragment instance, City city) {
    instance.city = city;
  }

  public static void injectDetailIntentHelper(DetailFragment instance,
      DetailIntentHelper detailIntentHelper) {
    instance.detailIntentHelper = detailIntentHelper;
  }

  public static void injectDetailSheetOffset(DetailFragment instance,
      DetailSheetOffset detailSheetOffset) {
    instance.detailSheetOffset = detailSheetOffset;
  }

  public static void injectDetailTracker(DetailFragment instance, DetailTracker detailTracker) {
    instance.detailTracker = detailTracker;
  }

  public static void injectFactory(DetailFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectNavigationController(DetailFragment instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }
}
