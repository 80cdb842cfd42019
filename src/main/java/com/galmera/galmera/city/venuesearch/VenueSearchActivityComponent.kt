/*
 * Dagger subcomponent built once per venue search activity; its builder binds the City and the
 * VenueClickListener as instances so injected classes can receive them, and inject fills the
 * activity's fields.
 */
package com.galmera.galmera.city.venuesearch

import com.galmera.galmera.data.model.City
import com.galmera.galmera.util.di.ActivityScope
import dagger.BindsInstance
import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [VenueSearchActivityModule::class])
interface VenueSearchActivityComponent {
  @Subcomponent.Builder interface Builder {
    fun build(): VenueSearchActivityComponent

    @BindsInstance fun city(city: City): Builder
    @BindsInstance fun venueClickListener(venueClickListener: VenueClickListener): Builder
  }

  fun inject(venueSearchActivity: VenueSearchActivity)
}
