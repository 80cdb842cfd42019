package com.galmera.galmera.preview.city.list

import androidx.lifecycle.ViewModelProvider

import com.galmera.galmera.preview.city.PreviewViewModel

import dagger.Binds
import dagger.Module

/**
 * Binds PreviewViewModel.Factory as the ViewModelProvider.Factory that PreviewFragment injects,
 * and includes the adapter module so one component supplies both.
 */
@Module(includes = [CityPreviewAdapterModule::class])
abstract class CityPreviewModule {
    @Binds
    abstract fun provideViewModelFactory(factory: PreviewViewModel.Factory): ViewModelProvider.Factory
}
