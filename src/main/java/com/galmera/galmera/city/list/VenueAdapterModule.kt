/*
 * Supplies Dagger with a DelegateAdapter that holds the venue delegate; the binding is unscoped,
 * so each injection builds a new adapter.
 */
package com.galmera.galmera.city.list

import com.galmera.galmera.city.list.venue.VenueAdapterDelegate
import com.galmera.galmera.util.recyclerview.DelegateAdapter

import dagger.Module
import dagger.Provides

@Module
class VenueAdapterModule {

    @Provides
    fun provideDelegateAdapter(
        venueAdapterDelegate: VenueAdapterDelegate
    ): DelegateAdapter {
        return DelegateAdapter().apply {
            addDelegate(venueAdapterDelegate)
        }
    }
}
