/*
 * Injects an AuthorFragment's five dependencies: the analytics tracker, the spot category, the
 * city, the detail intent helper and a ViewModelProvider.Factory. The providers are stored once.
 * Each injectMembers call resolves all five with get() and writes them into the fragment's fields
 * through the static inject methods. Those fields are assigned directly, so they must be
 * accessible from this package.
 */
package com.galmera.galmera.author;

import androidx.lifecycle.ViewModelProvider;

import com.galmera.galmera.city.details.DetailIntentHelper;
import com.galmera.galmera.data.SpotCategory;
import com.galmera.galmera.data.model.City;
import com.galmera.galmera.util.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthorFragment_MembersInjector implements MembersInjector<AuthorFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<SpotCategory> categoryProvider;

  private final Provider<City> cityProvider;

  private final Provider<DetailIntentHelper> detailIntentHelperProvider;

  /**
   * Yields a ViewModelProvider.Factory instance, not a view model.
   */
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public AuthorFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SpotCategory> categoryProvider, Provider<City> cityProvider,
      Provider<DetailIntentHelper> detailIntentHelperProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.categoryProvider = categoryProvider;
    this.cityProvider = cityProvider;
    this.detailIntentHelperProvider = detailIntentHelperProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<AuthorFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<SpotCategory> categoryProvider,
      Provider<City> cityProvider, Provider<DetailIntentHelper> detailIntentHelperProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new AuthorFragment_MembersInjector(analyticsTrackerProvider, categoryProvider, cityProvider, detailIntentHelperProvider, factoryProvider);
  }

  @Override
  public void injectMembers(AuthorFragment instance) {
    // Values are resolved in the declared order: tracker, category, city, helper, factory. If a
    // provider throws, the fields after it stay unset, while the earlier ones are already written.
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectCategory(instance, categoryProvider.get());
    injectCity(instance, cityProvider.get());
    injectDetailIntentHelper(instance, detailIntentHelperProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectAnalyticsTracker(AuthorFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectCategory(AuthorFragment instance, SpotCategory category) {
    instance.category = category;
  }

  public static void injectCity(AuthorFragment instance, City city) {
    instance.city = city;
  }

  public static void injectDetailIntentHelper(AuthorFragment instance,
      DetailIntentHelper detailIntentHelper) {
    instance.detailIntentHelper = detailIntentHelper;
  }

  /**
   * Stores the value as given. Despite its name, injectFactory sets the fragment's
   * ViewModelProvider.Factory field, not a Dagger factory.
   */
  public static void injectFactory(AuthorFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
