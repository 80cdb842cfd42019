/*
 * Provides three DelegateAdapter instances: an unqualified outer one handling city lanes, the
 * about lane and the map-version update row, and two qualified inner ones for the items inside a
 * city lane and an about lane. None is scoped, so every request builds a new adapter, which
 * CityLaneAdapterDelegate relies on when it asks its Provider for one per bind.
 */
package com.galmera.galmera.cities

import com.galmera.galmera.about.AboutLane
import com.galmera.galmera.about.AboutLaneAdapterDelegate
import com.galmera.galmera.about.AboutPageAdapterDelegate
import com.galmera.galmera.cities.update.MapVersionUpdateAdapterDelegate
import com.galmera.galmera.util.recyclerview.DelegateAdapter
import dagger.Module
import dagger.Provides

@Module
class CitiesListModule {
    @Provides
    fun delegateAdapter(
        laneAdapterDelegate: CityLaneAdapterDelegate,
        aboutLaneAdapterDelegate: AboutLaneAdapterDelegate,
        mapVersionUpdateAdapterDelegate: MapVersionUpdateAdapterDelegate
    ) = DelegateAdapter().apply {
        addDelegate(laneAdapterDelegate)
        addDelegate(aboutLaneAdapterDelegate)
        addDelegate(mapVersionUpdateAdapterDelegate)
    }

    @Provides
    @CityLane
    fun cityLaneDelegateAdapter(cityItemDelegate: CityItemAdapterDelegate) = DelegateAdapter().apply {
        addDelegate(cityItemDelegate)
    }

    @Provides
    @AboutLane
    fun appPreviewDelegateAdapter(itemAdapterDelegate: AboutPageAdapterDelegate) = DelegateAdapter().apply {
        addDelegate(itemAdapterDelegate)
    }
}
