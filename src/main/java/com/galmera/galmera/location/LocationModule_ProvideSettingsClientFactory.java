/*
 * Adapts LocationModule.provideSettingsClient to a Factory. Each get() resolves an Activity, asks
 * the stored module for a SettingsClient and rejects a null result.
 */
package com.galmera.galmera.location;

import android.app.Activity;

import com.google.android.gms.location.SettingsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideSettingsClientFactory implements Factory<SettingsClient> {
  /**
   * The same module instance serves every call. Only the activity is resolved anew.
   */
  private final LocationModule module;

  private final Provider<Activity> activityProvider;

  public LocationModule_ProvideSettingsClientFactory(LocationModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SettingsClient get() {
    return provideSettingsClient(module, activityProvider.get());
  }

  public static LocationModule_ProvideSettingsClientFactory create(LocationModule module,
      Provider<Activity> activityProvider) {
    return new LocationModule_ProvideSettingsClientFactory(module, activityProvider);
  }

  public static SettingsClient provideSettingsClient(LocationModule instance, Activity activity) {
    // Preconditions.checkNotNull throws NullPointerException carrying the message below when the
    // module returns null.
    return Preconditions.checkNotNull(instance.provideSettingsClient(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
