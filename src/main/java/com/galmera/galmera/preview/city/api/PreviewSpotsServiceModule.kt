/*
 * Dagger module that creates the PreviewSpotsService implementation from a Retrofit instance
 * provided elsewhere in the graph. It has no scope, so each injection gets a new instance.
 */
package com.galmera.galmera.preview.city.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class PreviewSpotsServiceModule {


    @Provides
    fun providePreviewSpotsService(retrofit: Retrofit): PreviewSpotsService {
        return retrofit.create(PreviewSpotsService::class.java)
    }
}
