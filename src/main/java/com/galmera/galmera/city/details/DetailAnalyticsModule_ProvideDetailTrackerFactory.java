/*
 * Supplies a DetailTracker to the Dagger graph. Each get() pulls the current AnalyticsTracker and
 * City from their providers and passes them, with the stored module, to
 * DetailAnalyticsModule.provideDetailTracker. The module's result is checked for null before it is
 * returned, so a missing tracker fails inside this factory and never reaches the code that asked
 * for it.
 */
package com.galmera.galmera.city.details;

import com.galmera.galmera.data.model.City;
import com.galmera.galmera.util.analytics.AnalyticsTracker;
import com.galmera.galmera.util.analytics.DetailTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailAnalyticsModule_ProvideDetailTrackerFactory implements Factory<DetailTracker> {
  private final DetailAnalyticsModule module;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<City> cityProvider;

  public DetailAnalyticsModule_ProvideDetailTrackerFactory(DetailAnalyticsModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<City> cityProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.cityProvider = cityProvider;
  }

  @Override
  public DetailTracker get() {
    // Both providers are asked again on every call and nothing is cached here, so each get() makes
    // a new request to the module.
    return provideDetailTracker(module, analyticsTrackerProvider.get(), cityProvider.get());
  }

  public static DetailAnalyticsModule_ProvideDetailTrackerFactory create(
      DetailAnalyticsModule module, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<City> cityProvider) {
    return new DetailAnalyticsModule_ProvideDetailTrackerFactory(module, analyticsTrackerProvider, cityProvider);
  }

  public static DetailTracker provideDetailTracker(DetailAnalyticsModule instance,
      AnalyticsTracker analyticsTracker, City city) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this
    // message, so the failure points at the provider method.
    return Preconditions.checkNotNull(instance.provideDetailTracker(analyticsTracker, city), "Cannot return null from a non-@Nullable @Provides method");
  }
}
