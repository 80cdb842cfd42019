/*
 * Dagger subcomponent, scoped per fragment, that installs MapModule and injects MapFragment; its
 * builder takes the module before build.
 */
package com.galmera.galmera.city.map

import com.galmera.galmera.util.di.FragmentScope

import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [MapModule::class])
interface MapComponent {

    fun inject(mapFragment: MapFragment)

    @dagger.Subcomponent.Builder
    interface Builder {
        fun mapModule(mapModule: MapModule): Builder
        fun build(): MapComponent
    }
}
