/*
 * Declares a fragment-scoped Dagger subcomponent that injects both the all-spots and the
 * favorite-spots fragments; its builder needs a Filter instance, which lets one graph serve either
 * list.
 */
package com.galmera.galmera.city.list.spot

import com.galmera.galmera.city.Filter
import com.galmera.galmera.util.di.FragmentScope

import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(
    modules = [
        AllSpotsViewModel.Factory.DaggerModule::class
    ]
)
interface AllSpotsComponent {

    fun inject(listFragment: AllSpotsFragment)

    fun inject(fragment: FavoriteSpotsFragment)

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun filter(filter: Filter): Builder

        fun build(): AllSpotsComponent
    }
}
