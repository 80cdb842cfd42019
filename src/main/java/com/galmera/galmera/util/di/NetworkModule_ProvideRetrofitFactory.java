/*
 * Dagger Factory that gets a Retrofit from NetworkModule.provideRetrofit, fetching its Gson and
 * OkHttpClient from the providers at the time of each get(). The static create and provideRetrofit
 * let callers build the factory, or reach the module method directly with arguments they already
 * hold.
 */
package com.galmera.galmera.util.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Asks NetworkModule for a new Retrofit on every get(), built on the Gson and OkHttpClient that
 * the providers give.
 */
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are asked on every call, so whether Gson and the client are shared depends on
    // how those providers are scoped.
    return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider);
  }

  /**
   * A null Retrofit is rejected with NullPointerException.
   */
  public static Retrofit provideRetrofit(NetworkModule module, Gson gson,
      OkHttpClient okHttpClient) {
    // A null from the module fails right here at injection, instead of a null Retrofit reaching
    // the code that asked for it.
    return Preconditions.checkNotNull(
        module.provideRetrofit(gson, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
