/*
 * Binds the CitiesViewModel factory as the ViewModelProvider.Factory this component hands out.
 */
package com.galmera.galmera.cities

import androidx.lifecycle.ViewModelProvider
import com.galmera.galmera.cities.splash.CitiesViewModel
import dagger.Binds
import dagger.Module

@Module
abstract class CitiesViewModelModule {
    @Binds
    abstract fun factory(factory: CitiesViewModel.Factory): ViewModelProvider.Factory
}
