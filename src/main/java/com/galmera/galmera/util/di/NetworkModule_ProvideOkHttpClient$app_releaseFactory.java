/*
 * Supplies an OkHttpClient from NetworkModule with no other dependencies. Each get() calls the
 * module anew, so sharing one client relies on the module or on scoping outside this class.
 */
package com.galmera.galmera.util.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClient$app_releaseFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpClient$app_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient$app_release(module);
  }

  public static NetworkModule_ProvideOkHttpClient$app_releaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideOkHttpClient$app_releaseFactory(module);
  }

  /**
   * Static path for callers holding a module directly; it throws NullPointerException with the
   * message below when the module yields null.
   */
  public static OkHttpClient provideOkHttpClient$app_release(NetworkModule module) {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
