/*
 * Binds OverviewPresenter as NavigationController, so any injection of NavigationController
 * receives the overview presenter.
 */
package com.galmera.galmera.city

import com.galmera.galmera.city.list.OverviewPresenter
import com.galmera.galmera.city.navigation.NavigationController
import dagger.Binds
import dagger.Module

@Module
abstract class OverviewModule {
    @Binds
    abstract fun navigationController(presenter: OverviewPresenter): NavigationController
}
