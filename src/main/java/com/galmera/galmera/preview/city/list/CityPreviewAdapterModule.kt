package com.galmera.galmera.preview.city.list

import com.galmera.galmera.util.recyclerview.DelegateAdapter

import dagger.Module
import dagger.Provides

/**
 * Provides a new DelegateAdapter on each injection, with PreviewSpotAdapterDelegate already added,
 * so the fragment needs no adapter setup.
 */
@Module
class CityPreviewAdapterModule {
    @Provides
    fun provideDelegateAdapter(adapterDelegate: PreviewSpotAdapterDelegate): DelegateAdapter {
        return DelegateAdapter().apply { addDelegate(adapterDelegate) }
    }
}
