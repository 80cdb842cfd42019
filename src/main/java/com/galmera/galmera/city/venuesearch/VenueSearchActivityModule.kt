/*
 * Supplies the venue search list adapter: a fresh DelegateAdapter with only the venue row delegate
 * registered, which already carries the bound click listener.
 */
package com.galmera.galmera.city.venuesearch

import com.galmera.galmera.util.recyclerview.DelegateAdapter
import dagger.Module
import dagger.Provides

@Module
class VenueSearchActivityModule {

  @Provides
  fun delegateAdapter(venueSearchAdapterDelegate: VenueSearchAdapterDelegate): DelegateAdapter {
    val delegateAdapter = DelegateAdapter()
    delegateAdapter.addDelegate(venueSearchAdapterDelegate)
    return delegateAdapter
  }
}
