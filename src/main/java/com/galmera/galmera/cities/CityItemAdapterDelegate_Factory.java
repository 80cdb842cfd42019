/*
 * Builds a CityItemAdapterDelegate from a CityClickListener. Each get resolves the listener at
 * that moment and creates a new delegate around it.
 */
package com.galmera.galmera.cities;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityItemAdapterDelegate_Factory implements Factory<CityItemAdapterDelegate> {
  private final Provider<CityClickListener> listenerProvider;

  public CityItemAdapterDelegate_Factory(Provider<CityClickListener> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  @Override
  public CityItemAdapterDelegate get() {
    return newInstance(listenerProvider.get());
  }

  public static CityItemAdapterDelegate_Factory create(Provider<CityClickListener> listenerProvider) {
    return new CityItemAdapterDelegate_Factory(listenerProvider);
  }

  /**
   * Direct construction path that skips the provider; it makes a new delegate on every call.
   */
  public static CityItemAdapterDelegate newInstance(CityClickListener listener) {
    return new CityItemAdapterDelegate(listener);
  }
}
