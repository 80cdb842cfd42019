/*
 * Defines a fragment-scoped injector for the detail fragment, built with the DetailModule
 * bindings.
 */
package com.galmera.galmera.city.details

import com.galmera.galmera.data.model.SpotId
import com.galmera.galmera.util.di.FragmentScope

import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [DetailModule::class])
interface DetailComponent {

    fun inject(detailFragment: DetailFragment)

    @Subcomponent.Builder
    interface Builder {

        // The spot ID must be given before build, so that scoped bindings can depend on it.
        @BindsInstance
        fun spotId(spotId: SpotId): Builder

        fun build(): DetailComponent
    }
}
