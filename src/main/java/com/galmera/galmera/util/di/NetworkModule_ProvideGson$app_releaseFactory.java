/*
 * Supplies a Gson instance from NetworkModule, calling the module again on each get() and caching
 * nothing. It fails with an exception rather than injecting null.
 */
package com.galmera.galmera.util.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGson$app_releaseFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvideGson$app_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson$app_release(module);
  }

  public static NetworkModule_ProvideGson$app_releaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideGson$app_releaseFactory(module);
  }

  /**
   * A null from the module raises NullPointerException with the message below.
   */
  public static Gson provideGson$app_release(NetworkModule module) {
    return Preconditions.checkNotNull(
        module.provideGson$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
