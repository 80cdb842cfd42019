/*
 * Defines the city-scoped Dagger subcomponent, built with a City instance, and helpers that keep
 * such components inside an activity's ViewModelStore. components lazily asks a ViewModelProvider
 * for the type, and that provider's factory only calls the supplied lambda, so each store creates
 * the component once.
 */
package com.galmera.galmera.city

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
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
         * Binds the given City into the graph for injection.
         */
        @BindsInstance fun city(city: City): Builder
    }
}

/**
 * Lazily creates a component of type [C] that lives in this activity's ViewModelStore,
 * so it survives configuration changes.
 */
inline fun <reified C : ScopedComponent> AppCompatActivity.components(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline factory: () -> C
): Lazy<C> =
    ViewModelLazy(C::class, { viewModelStore }, { viewModelFactoryOf { factory() } })

fun <VM : ViewModel> viewModelFactoryOf(
    factory: () -> VM
): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
        // modelClass is ignored, so callers must request the type that the lambda builds.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T = factory.invoke() as T
    }
