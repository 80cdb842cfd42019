/*
 * Produces an AssetManager from AppModule, passing it a Context pulled from the injected provider.
 * Each get() resolves the Context again and calls the module again, and no result is kept here.
 */
package com.galmera.galmera.util.di;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_AssetManager$app_releaseFactory implements Factory<AssetManager> {
  private final AppModule module;

  /**
   * Read on every get() rather than once at construction, so the Context used is whatever the
   * provider hands out at that moment.
   */
  private final Provider<Context> contextProvider;

  public AppModule_AssetManager$app_releaseFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetManager get() {
    // The Context is fetched first, so if the provider fails, the module is never called.
    return assetManager$app_release(module, contextProvider.get());
  }

  public static AppModule_AssetManager$app_releaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_AssetManager$app_releaseFactory(module, contextProvider);
  }

  /**
   * A null from the module raises NullPointerException carrying the message below.
   */
  public static AssetManager assetManager$app_release(AppModule module, Context context) {
    return Preconditions.checkNotNull(
        module.assetManager$app_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
