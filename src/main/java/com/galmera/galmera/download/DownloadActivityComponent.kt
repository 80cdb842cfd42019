/*
 * Activity-scoped Dagger subcomponent for the download screen. Its builder takes the city,
 * presenter state and view as bound instances, and inject then fills DownloadActivity's presenter
 * field. All three must be given before build, as DownloadActivity.onCreate does.
 */
package com.galmera.galmera.download

import com.galmera.galmera.data.model.City
import com.galmera.galmera.util.di.ActivityScope

import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [DownloadModule::class])
@ActivityScope
interface DownloadActivityComponent {

    fun inject(downloadActivity: DownloadActivity)

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun city(city: City): Builder

        @BindsInstance
        fun state(state: DownloadPresenterState): Builder

        @BindsInstance
        fun view(view: DownloadContract.View): Builder

        fun build(): DownloadActivityComponent
    }

}
