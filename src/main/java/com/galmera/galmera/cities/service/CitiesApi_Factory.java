/*
 * Builds CitiesApi instances for Dagger: get() takes an OkHttpClient from the stored provider and
 * hands it to newInstance, which calls the CitiesApi constructor directly.
 */
package com.galmera.galmera.cities.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CitiesApi_Factory implements Factory<CitiesApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public CitiesApi_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public CitiesApi get() {
    // The client is fetched on every call, so how many CitiesApi objects share one client depends
    // on what the provider returns.
    return newInstance(okHttpClientProvider.get());
  }

  public static CitiesApi_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new CitiesApi_Factory(okHttpClientProvider);
  }

  public static CitiesApi newInstance(OkHttpClient okHttpClient) {
    return new CitiesApi(okHttpClient);
  }
}
