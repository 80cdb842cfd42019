/*
 * Builds a SpotDetailHelper from a Context and the current City. Both providers are resolved on
 * every get(), so each call makes a separate helper. newInstance accepts the two values directly
 * for callers that already have them.
 */
package com.galmera.galmera.city.details;

import android.content.Context;

import com.galmera.galmera.data.model.City;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpotDetailHelper_Factory implements Factory<SpotDetailHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<City> cityProvider;

  public SpotDetailHelper_Factory(Provider<Context> contextProvider, Provider<City> cityProvider) {
    this.contextProvider = contextProvider;
    this.cityProvider = cityProvider;
  }

  @Override
  public SpotDetailHelper get() {
    // Context is fetched first, then City, matching the order of the constructor's parameters.
    return newInstance(contextProvider.get(), cityProvider.get());
  }

  public static SpotDetailHelper_Factory create(Provider<Context> contextProvider,
      Provider<City> cityProvider) {
    return new SpotDetailHelper_Factory(contextProvider, cityProvider);
  }

  public static SpotDetailHelper newInstance(Context context, City city) {
    return new SpotDetailHelper(context, city);
  }
}
