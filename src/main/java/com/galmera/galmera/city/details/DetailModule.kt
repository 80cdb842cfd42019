/*
 * Binds DetailViewModel.Factory as the ViewModelProvider.Factory and pulls in the detail analytics
 * bindings.
 */
package com.galmera.galmera.city.details

import androidx.lifecycle.ViewModelProvider

import dagger.Binds
import dagger.Module

@Module(includes = [DetailAnalyticsModule::class])
abstract class DetailModule {

    @Binds
    abstract fun factory(factory: DetailViewModel.Factory): ViewModelProvider.Factory
}
