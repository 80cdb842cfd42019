/*
 * Adapts the LocationModule method that creates a FusedLocationProviderClient to a Factory. It
 * supplies the module instance it was built with and an Activity resolved on each get(). The
 * static provide method checks the module's result for null before returning it.
 */
package com.galmera.galmera.location;

import android.app.Activity;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideFusedLocationProviderClientFactory implements Factory<FusedLocationProviderClient> {
  /**
   * The module is held directly, not through a provider, so every get() calls the same
   * LocationModule object.
   */
  private final LocationModule module;

  private final Provider<Activity> activityProvider;

  public LocationModule_ProvideFusedLocationProviderClientFactory(LocationModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    return provideFusedLocationProviderClient(module, activityProvider.get());
  }

  public static LocationModule_ProvideFusedLocationProviderClientFactory create(
      LocationModule module, Provider<Activity> activityProvider) {
    return new LocationModule_ProvideFusedLocationProviderClientFactory(module, activityProvider);
  }

  public static FusedLocationProviderClient provideFusedLocationProviderClient(
      LocationModule instance, Activity activity) {
    // If the module returns null, this throws NullPointerException with the message below instead
    // of handing null to whoever asked for the client.
    return Preconditions.checkNotNull(instance.provideFusedLocationProviderClient(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
