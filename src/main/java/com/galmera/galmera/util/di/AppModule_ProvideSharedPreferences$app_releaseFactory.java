/*
 * Builds a SharedPreferences binding by first resolving a Context through the provider and then
 * passing it to AppModule. That order repeats on every get(), nothing is stored between calls, and
 * a null from the module stops injection with an exception.
 */
package com.galmera.galmera.util.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSharedPreferences$app_releaseFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  /**
   * A Provider rather than a Context, so the Context is looked up lazily at each get() instead of
   * when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharedPreferences$app_releaseFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is resolved before the module runs; a failure in the provider ends the call
    // without touching the module.
    return provideSharedPreferences$app_release(module, contextProvider.get());
  }

  public static AppModule_ProvideSharedPreferences$app_releaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSharedPreferences$app_releaseFactory(module, contextProvider);
  }

  /**
   * Usable without a factory instance when the caller already has both the module and a Context. A
   * null result throws NullPointerException with the message below.
   */
  public static SharedPreferences provideSharedPreferences$app_release(AppModule module,
      Context context) {
    return Preconditions.checkNotNull(
        module.provideSharedPreferences$app_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
