/*
 * Provides a Context from AppModule on each get(), with no caching and no other dependencies. It
 * fails fast on null so consumers can rely on a non-null Context.
 */
package com.galmera.galmera.util.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideContext$app_releaseFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvideContext$app_releaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext$app_release(module);
  }

  public static AppModule_ProvideContext$app_releaseFactory create(AppModule module) {
    return new AppModule_ProvideContext$app_releaseFactory(module);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static Context provideContext$app_release(AppModule module) {
    return Preconditions.checkNotNull(
        module.provideContext$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
