/*
 * Supplies PermissionHelper instances built from an AppCompatActivity taken from a provider on
 * every get() call. The provider is typed as the AppCompat subtype, so the bound activity must
 * extend AppCompatActivity, not just Activity.
 */
package com.galmera.galmera.location;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionHelper_Factory implements Factory<PermissionHelper> {
  private final Provider<AppCompatActivity> activityProvider;

  public PermissionHelper_Factory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public PermissionHelper get() {
    // Returns a new PermissionHelper on each call, wrapping whatever activity the provider returns
    // at that moment.
    return newInstance(activityProvider.get());
  }

  public static PermissionHelper_Factory create(
      Provider<AppCompatActivity> activityProvider) {
    return new PermissionHelper_Factory(activityProvider);
  }

  public static PermissionHelper newInstance(AppCompatActivity activity) {
    return new PermissionHelper(activity);
  }
}
