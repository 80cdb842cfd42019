/*
 * Dagger module that supplies VenueListPresenter wherever a MyVenueClickListener is injected.
 */
package com.galmera.galmera.city.list.venue

import dagger.Binds
import dagger.Module

@Module
abstract class VenueListModule {

    @Binds
    abstract fun myVenueClickListener(presenter: VenueListPresenter): MyVenueClickListener
}
