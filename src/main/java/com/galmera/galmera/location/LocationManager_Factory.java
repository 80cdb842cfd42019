/*
 * Supplies LocationManager instances by combining an Activity, a FusedLocationProviderClient, a
 * PermissionHelper and a SettingsClient. In this package the two Google Play services clients each
 * have a LocationModule factory that takes an Activity, and PermissionHelper_Factory takes an
 * AppCompatActivity. When those are the bound providers, one get() here triggers several activity
 * lookups, and each client is created per call.
 */
package com.galmera.galmera.location;

import android.app.Activity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationManager_Factory implements Factory<LocationManager> {
  private final Provider<Activity> activityProvider;

  private final Provider<FusedLocationProviderClient> fusedLocationClientProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<SettingsClient> settingsClientProvider;

  public LocationManager_Factory(Provider<Activity> activityProvider,
      Provider<FusedLocationProviderClient> fusedLocationClientProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<SettingsClient> settingsClientProvider) {
    this.activityProvider = activityProvider;
    this.fusedLocationClientProvider = fusedLocationClientProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.settingsClientProvider = settingsClientProvider;
  }

  @Override
  public LocationManager get() {
    // Four provider calls, made in parameter order. The LocationManager is constructed only if all
    // four return without throwing.
    return newInstance(activityProvider.get(), fusedLocationClientProvider.get(), permissionHelperProvider.get(), settingsClientProvider.get());
  }

  public static LocationManager_Factory create(Provider<Activity> activityProvider,
      Provider<FusedLocationProviderClient> fusedLocationClientProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<SettingsClient> settingsClientProvider) {
    return new LocationManager_Factory(activityProvider, fusedLocationClientProvider, permissionHelperProvider, settingsClientProvider);
  }

  public static LocationManager newInstance(Activity activity,
      FusedLocationProviderClient fusedLocationClient, PermissionHelper permissionHelper,
      SettingsClient settingsClient) {
    // Arguments are passed through unchanged in the order of the LocationManager constructor.
    return new LocationManager(activity, fusedLocationClient, permissionHelper, settingsClient);
  }
}
