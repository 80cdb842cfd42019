/*
 * Creates VenueSearchAdapterDelegate objects for Dagger, each wired to the VenueClickListener the
 * held provider returns at get() time. newInstance() builds one directly from a listener the
 * caller already has.
 */
package com.galmera.galmera.city.venuesearch;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VenueSearchAdapterDelegate_Factory implements Factory<VenueSearchAdapterDelegate> {
  private final Provider<VenueClickListener> clickListenerProvider;

  public VenueSearchAdapterDelegate_Factory(
      Provider<VenueClickListener> clickListenerProvider) {
    this.clickListenerProvider = clickListenerProvider;
  }

  @Override
  public VenueSearchAdapterDelegate get() {
    // The listener is resolved on every call, so this factory does not share one delegate between
    // get() calls.
    return newInstance(clickListenerProvider.get());
  }

  public static VenueSearchAdapterDelegate_Factory create(
      Provider<VenueClickListener> clickListenerProvider) {
    return new VenueSearchAdapterDelegate_Factory(clickListenerProvider);
  }

  public static VenueSearchAdapterDelegate newInstance(VenueClickListener clickListener) {
    return new VenueSearchAdapterDelegate(clickListener);
  }
}
