/*
 * Dagger subcomponent scoped to the activity that injects CitiesActivity from the activity module,
 * the list adapter wiring and the view-model factory binding. Its builder takes the activity
 * module plus a menu view and three click listeners bound as instances, which the adapter
 * delegates from CitiesListModule then receive by injection.
 */
package com.galmera.galmera.cities

import com.galmera.galmera.about.AboutLaneClickListener
import com.galmera.galmera.cities.update.MapVersionUpdateClickListener
import com.galmera.galmera.city.MenuView
import com.galmera.galmera.util.di.ActivityModule
import com.galmera.galmera.util.di.ActivityScope
import dagger.BindsInstance
import dagger.Subcomponent

@ActivityScope
@Subcomponent(
    modules = [
        ActivityModule::class,
        CitiesListModule::class,
        CitiesViewModelModule::class
    ]
)
interface CitiesActivityComponent {
    fun inject(citiesActivity: CitiesActivity)

    @Subcomponent.Builder
    interface Builder {
        fun activityModule(module: ActivityModule): Builder
        @BindsInstance
        fun menuView(menuView: MenuView): Builder
        // Binding this listener makes it injectable into both CityItemAdapterDelegate and
        // CityLaneAdapterDelegate.
        @BindsInstance
        fun cityClickListener(cityClickListener: CityClickListener): Builder
        @BindsInstance
        fun previewLaneClickListener(appPreviewClickListener: AboutLaneClickListener): Builder
        @BindsInstance
        fun mapVersionUpdateClickListener(mapVersionUpdateClickListener: MapVersionUpdateClickListener): Builder
        fun build(): CitiesActivityComponent
    }
}
