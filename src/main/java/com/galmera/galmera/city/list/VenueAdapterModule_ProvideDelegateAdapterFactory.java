/*
 * Obtains a DelegateAdapter by calling provideDelegateAdapter on a VenueAdapterModule object, with
 * a VenueAdapterDelegate taken from a provider. The module object is held directly rather than
 * through a provider, so every get() goes through that one module.
 */
package com.galmera.galmera.city.list;

import com.galmera.galmera.city.list.venue.VenueAdapterDelegate;
import com.galmera.galmera.util.recyclerview.DelegateAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VenueAdapterModule_ProvideDelegateAdapterFactory implements Factory<DelegateAdapter> {
  private final VenueAdapterModule module;

  private final Provider<VenueAdapterDelegate> venueAdapterDelegateProvider;

  public VenueAdapterModule_ProvideDelegateAdapterFactory(VenueAdapterModule module,
      Provider<VenueAdapterDelegate> venueAdapterDelegateProvider) {
    this.module = module;
    this.venueAdapterDelegateProvider = venueAdapterDelegateProvider;
  }

  @Override
  public DelegateAdapter get() {
    return provideDelegateAdapter(module, venueAdapterDelegateProvider.get());
  }

  public static VenueAdapterModule_ProvideDelegateAdapterFactory create(
      VenueAdapterModule module,
      Provider<VenueAdapterDelegate> venueAdapterDelegateProvider) {
    return new VenueAdapterModule_ProvideDelegateAdapterFactory(module, venueAdapterDelegateProvider);
  }

  /**
   * Rejects a null result from the module method: Preconditions.checkNotNull throws a
   * NullPointerException carrying the quoted message instead of returning null to the caller.
   */
  public static DelegateAdapter provideDelegateAdapter(VenueAdapterModule instance,
      VenueAdapterDelegate venueAdapterDelegate) {
    return Preconditions.checkNotNull(instance.provideDelegateAdapter(venueAdapterDelegate), "Cannot return null from a non-@Nullable @Provides method");
  }
}
