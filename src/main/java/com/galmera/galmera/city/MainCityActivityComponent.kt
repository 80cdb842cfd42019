/*
 * Declares the activity-scoped Dagger subcomponent for the main city screen, built from
 * ActivityModule, LocationModule and OverviewModule. Its builder takes the activity module and
 * binds the menu view, overview view and overview state as instances, so presenters can inject
 * them directly. Once built, it injects MainCityActivity and VenuePagerFragment and exposes child
 * subcomponents that share these activity-scoped bindings.
 */
package com.galmera.galmera.city

import com.galmera.galmera.city.details.DetailComponent
import com.galmera.galmera.city.details.DetailPagerComponent
import com.galmera.galmera.city.list.OverviewState
import com.galmera.galmera.city.list.OverviewView
import com.galmera.galmera.city.list.TabComponent
import com.galmera.galmera.city.list.spot.AllSpotsComponent
import com.galmera.galmera.city.list.venue.VenueListComponent
import com.galmera.galmera.city.map.MapComponent
import com.galmera.galmera.location.LocationModule
import com.galmera.galmera.util.di.ActivityModule
import com.galmera.galmera.util.di.ActivityScope
import com.galmera.galmera.venue.VenuePagerFragment
import dagger.BindsInstance
import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [ActivityModule::class, LocationModule::class, OverviewModule::class])
interface MainCityActivityComponent {
    @Subcomponent.Builder
    interface Builder {
        fun activityModule(module: ActivityModule): Builder
        @BindsInstance fun menuView(view: MenuView): Builder
        @BindsInstance fun overviewView(view: OverviewView): Builder
        @BindsInstance fun overviewState(state: OverviewState): Builder
        /**
         * Dagger's generated build throws if any of the three bound instances was not set
         * beforehand.
         */
        fun build(): MainCityActivityComponent
    }

    fun inject(mainCityActivity: MainCityActivity)
    fun inject(venuePagerFragment: VenuePagerFragment)

    fun detailComponent(): DetailComponent.Builder
    fun listComponent(): AllSpotsComponent.Builder
    fun mapComponent(): MapComponent.Builder
    fun tabComponent(): TabComponent.Builder
    fun venueListComponent(): VenueListComponent.Builder
    /**
     * Unlike the other accessors, this returns the child subcomponent itself, not a builder, so it
     * takes no extra arguments.
     */
    fun detailPagerComponent(): DetailPagerComponent
}
