/*
 * Dagger module that binds AuthorViewModel.Factory as the ViewModelProvider.Factory, so injected
 * factories produce that view model.
 */
package com.galmera.galmera.author

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module

@Module
abstract class AuthorModule {
    @Binds
    abstract fun factory(factory: AuthorViewModel.Factory): ViewModelProvider.Factory
}
