/*
 * Supplies the DelegateAdapter for venue search by calling
 * VenueSearchActivityModule.delegateAdapter with a VenueSearchAdapterDelegate taken from a
 * provider. get() resolves that provider on each call. The static delegateAdapter() does the
 * module call and the null check, so it can be used without a factory instance.
 */
package com.galmera.galmera.city.venuesearch;

import com.galmera.galmera.util.recyclerview.DelegateAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VenueSearchActivityModule_DelegateAdapterFactory implements Factory<DelegateAdapter> {
  private final VenueSearchActivityModule module;

  private final Provider<VenueSearchAdapterDelegate> venueSearchAdapterDelegateProvider;

  public VenueSearchActivityModule_DelegateAdapterFactory(
      VenueSearchActivityModule module,
      Provider<VenueSearchAdapterDelegate> venueSearchAdapterDelegateProvider) {
    this.module = module;
    this.venueSearchAdapterDelegateProvider = venueSearchAdapterDelegateProvider;
  }

  @Override
  public DelegateAdapter get() {
    return delegateAdapter(module, venueSearchAdapterDelegateProvider.get());
  }

  public static VenueSearchActivityModule_DelegateAdapterFactory create(
      VenueSearchActivityModule module,
      Provider<VenueSearchAdapterDelegate> venueSearchAdapterDelegateProvider) {
    return new VenueSearchActivityModule_DelegateAdapterFactory(module, venueSearchAdapterDelegateProvider);
  }

  public static DelegateAdapter delegateAdapter(
      VenueSearchActivityModule instance,
      VenueSearchAdapterDelegate venueSearchAdapterDelegate) {
    // A null from the module method fails at once with a NullPointerException carrying this
    // message, because the binding is not declared nullable.
    return Preconditions.checkNotNull(
        instance.delegateAdapter(venueSearchAdapterDelegate),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
