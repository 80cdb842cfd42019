/*
 * Builds VenueAdapterDelegate objects: get() asks the stored provider for a MyVenueClickListener
 * and passes it to newInstance, which calls the constructor, so every call yields a new delegate
 * holding whatever listener the provider returns at that moment.
 */
package com.galmera.galmera.city.list.venue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VenueAdapterDelegate_Factory implements Factory<VenueAdapterDelegate> {
  private final Provider<MyVenueClickListener> clickListenerProvider;

  public VenueAdapterDelegate_Factory(Provider<MyVenueClickListener> clickListenerProvider) {
    this.clickListenerProvider = clickListenerProvider;
  }

  @Override
  public VenueAdapterDelegate get() {
    return newInstance(clickListenerProvider.get());
  }

  public static VenueAdapterDelegate_Factory create(
      Provider<MyVenueClickListener> clickListenerProvider) {
    return new VenueAdapterDelegate_Factory(clickListenerProvider);
  }

  public static VenueAdapterDelegate newInstance(MyVenueClickListener clickListener) {
    return new VenueAdapterDelegate(clickListener);
  }
}
