/*
 * Builds a CityLaneAdapterDelegate from a Provider of DelegateAdapter and a CityClickListener. The
 * click listener is resolved when the delegate is created. The adapter provider is passed through
 * unresolved.
 */
package com.galmera.galmera.cities;

import com.galmera.galmera.util.recyclerview.DelegateAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityLaneAdapterDelegate_Factory implements Factory<CityLaneAdapterDelegate> {
  private final Provider<DelegateAdapter> delegateAdapterProvider;

  private final Provider<CityClickListener> cityClickListenerProvider;

  public CityLaneAdapterDelegate_Factory(Provider<DelegateAdapter> delegateAdapterProvider,
      Provider<CityClickListener> cityClickListenerProvider) {
    this.delegateAdapterProvider = delegateAdapterProvider;
    this.cityClickListenerProvider = cityClickListenerProvider;
  }

  @Override
  public CityLaneAdapterDelegate get() {
    // The adapter provider itself is handed over, not its get result. That leaves the delegate to
    // decide when, and how often, to obtain a DelegateAdapter. Only the click listener is resolved
    // here.
    return newInstance(delegateAdapterProvider, cityClickListenerProvider.get());
  }

  public static CityLaneAdapterDelegate_Factory create(
      Provider<DelegateAdapter> delegateAdapterProvider,
      Provider<CityClickListener> cityClickListenerProvider) {
    return new CityLaneAdapterDelegate_Factory(delegateAdapterProvider, cityClickListenerProvider);
  }

  /**
   * Takes the provider rather than an adapter, so callers must pass something that can produce
   * adapters later.
   */
  public static CityLaneAdapterDelegate newInstance(Provider<DelegateAdapter> delegateAdapterProvider,
      CityClickListener cityClickListener) {
    return new CityLaneAdapterDelegate(delegateAdapterProvider, cityClickListener);
  }
}
