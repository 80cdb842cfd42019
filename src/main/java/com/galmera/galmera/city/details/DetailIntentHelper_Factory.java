/*
 * Builds a DetailIntentHelper from the current Activity and City. Both providers are resolved on
 * every get(), so each call makes a new helper. The static newInstance lets code that already
 * holds the two values build a helper without providers.
 */
package com.galmera.galmera.city.details;

import android.app.Activity;

import com.galmera.galmera.data.model.City;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailIntentHelper_Factory implements Factory<DetailIntentHelper> {
  private final Provider<Activity> activityProvider;

  private final Provider<City> cityProvider;

  public DetailIntentHelper_Factory(Provider<Activity> activityProvider,
      Provider<City> cityProvider) {
    this.activityProvider = activityProvider;
    this.cityProvider = cityProvider;
  }

  @Override
  public DetailIntentHelper get() {
    // The activity is fetched before the city, in the same order as the constructor's parameters.
    return newInstance(activityProvider.get(), cityProvider.get());
  }

  public static DetailIntentHelper_Factory create(Provider<Activity> activityProvider,
      Provider<City> cityProvider) {
    return new DetailIntentHelper_Factory(activityProvider, cityProvider);
  }

  public static DetailIntentHelper newInstance(Activity activity, City city) {
    return new DetailIntentHelper(activity, city);
  }
}
