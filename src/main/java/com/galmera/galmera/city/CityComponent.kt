package com.galmera.galmera.city

import com.galmera.galmera.data.model.City

import dagger.BindsInstance
import dagger.Subcomponent

@CityScope
@Subcomponent
abstract class CityComponent : ScopedComponent() {

    abstract fun mainCityActivity(): MainCityActivityComponent.Builder

    @Subcomponent.Builder
    interface Builder {
        fun build(): CityComponent

        /**
         * Binds the City so every binding in this scope can inject it.
         */
        @BindsInstance fun city(city: City): Builder
    }
}
