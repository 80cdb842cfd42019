/*
 * Builds ApplicationSettings for dependency injection: get() asks the stored Context provider for
 * a context at call time and passes it to the constructor through newInstance.
 */
package com.galmera.galmera.util.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationSettings_Factory implements Factory<ApplicationSettings> {
  private final Provider<Context> contextProvider;

  public ApplicationSettings_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationSettings get() {
    // Each call constructs a new ApplicationSettings rather than reusing an earlier one.
    return newInstance(contextProvider.get());
  }

  public static ApplicationSettings_Factory create(Provider<Context> contextProvider) {
    return new ApplicationSettings_Factory(contextProvider);
  }

  public static ApplicationSettings newInstance(Context context) {
    return new ApplicationSettings(context);
  }
}
