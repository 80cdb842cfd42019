/*
 * A fragment-scoped injector for the details pager that uses only the detail analytics bindings.
 */
package com.galmera.galmera.city.details

import com.galmera.galmera.util.di.FragmentScope

import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [DetailAnalyticsModule::class])
interface DetailPagerComponent {

    fun inject(detailsPagerFragment: DetailsPagerFragment)

}
