/*
 * Builds FourSquareApi instances for Dagger from three held providers. Each get() call pulls a
 * Context, a City and an OkHttpClient from them and passes them straight to the FourSquareApi
 * constructor. create() is the static entry used when wiring the graph, and newInstance() lets a
 * caller that already holds the three values skip the providers.
 */
package com.galmera.galmera.city.venuesearch;

import android.content.Context;

import com.galmera.galmera.data.model.City;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class FourSquareApi_Factory implements Factory<FourSquareApi> {
  private final Provider<Context> contextProvider;

  private final Provider<City> cityProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public FourSquareApi_Factory(
      Provider<Context> contextProvider,
      Provider<City> cityProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.cityProvider = cityProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public FourSquareApi get() {
    // The providers are asked in constructor argument order on every call, so this factory caches
    // no FourSquareApi between calls.
    return newInstance(contextProvider.get(), cityProvider.get(), okHttpClientProvider.get());
  }

  public static FourSquareApi_Factory create(
      Provider<Context> contextProvider,
      Provider<City> cityProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new FourSquareApi_Factory(contextProvider, cityProvider, okHttpClientProvider);
  }

  public static FourSquareApi newInstance(
      Context context, City city, OkHttpClient okHttpClient) {
    return new FourSquareApi(context, city, okHttpClient);
  }
}
