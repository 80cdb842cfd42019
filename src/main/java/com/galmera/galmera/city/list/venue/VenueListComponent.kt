/*
 * Dagger subcomponent with a fragment scope that injects VenueListFragment. It combines the venue
 * list and adapter modules with a VenueListView bound when the component is built.
 */
package com.galmera.galmera.city.list.venue

import com.galmera.galmera.city.list.VenueAdapterModule
import com.galmera.galmera.util.di.FragmentScope
import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [VenueListModule::class, VenueAdapterModule::class])
interface VenueListComponent {

    fun inject(venueListFragment: VenueListFragment)

    @Subcomponent.Builder
    interface Builder {

        // Call this before build so VenueListView can be injected.
        @BindsInstance
        fun view(view: VenueListView): Builder

        fun build(): VenueListComponent
    }
}
