/*
 * Supplies a detail-page tracker derived from the shared analytics tracker and the current city,
 * reused within each fragment scope.
 */
package com.galmera.galmera.city.details

import com.galmera.galmera.data.model.City
import com.galmera.galmera.util.analytics.AnalyticsTracker
import com.galmera.galmera.util.analytics.DetailTracker
import com.galmera.galmera.util.di.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class DetailAnalyticsModule {

    @FragmentScope
    @Provides
    fun provideDetailTracker(analyticsTracker: AnalyticsTracker, city: City): DetailTracker {
        return analyticsTracker.detailPage(city)
    }
}
