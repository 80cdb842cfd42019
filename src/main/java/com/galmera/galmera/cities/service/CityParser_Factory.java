/*
 * Creates CityParser instances for Dagger: each get() takes a Gson from the provider and passes it
 * to newInstance, which can also be called directly with a Gson.
 */
package com.galmera.galmera.cities.service;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityParser_Factory implements Factory<CityParser> {
  private final Provider<Gson> gsonProvider;

  public CityParser_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CityParser get() {
    return newInstance(gsonProvider.get());
  }

  public static CityParser_Factory create(Provider<Gson> gsonProvider) {
    return new CityParser_Factory(gsonProvider);
  }

  public static CityParser newInstance(Gson gson) {
    return new CityParser(gson);
  }
}
