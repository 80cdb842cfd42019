/*
 * Hands out the Application held behind AppModule. Every get() calls the module anew without
 * caching, and a null result is turned into an exception rather than injected.
 */
package com.galmera.galmera.util.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplication$app_releaseFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ProvideApplication$app_releaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication$app_release(module);
  }

  public static AppModule_ProvideApplication$app_releaseFactory create(AppModule module) {
    return new AppModule_ProvideApplication$app_releaseFactory(module);
  }

  /**
   * Static entry point for callers that hold a module directly; a null return throws
   * NullPointerException with the message below.
   */
  public static Application provideApplication$app_release(AppModule module) {
    return Preconditions.checkNotNull(
        module.provideApplication$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
