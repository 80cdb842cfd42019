/*
 * Supplies AppConfigApi instances built around an OkHttpClient taken from a provider on each get()
 * call. newInstance() does the same construction when the client is already in hand.
 */
package com.galmera.galmera.initialization;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppConfigApi_Factory implements Factory<AppConfigApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppConfigApi_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AppConfigApi get() {
    // Returns a new AppConfigApi on each call. Whether the OkHttpClient underneath is shared
    // depends on the provider's binding.
    return newInstance(okHttpClientProvider.get());
  }

  public static AppConfigApi_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new AppConfigApi_Factory(okHttpClientProvider);
  }

  public static AppConfigApi newInstance(OkHttpClient okHttpClient) {
    return new AppConfigApi(okHttpClient);
  }
}
