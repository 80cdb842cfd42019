/*
 * Dagger subcomponent, scoped per fragment, that injects a TabFragment; its builder must be given
 * the TabView instance before build().
 */
package com.galmera.galmera.city.list

import com.galmera.galmera.util.di.FragmentScope
import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent
interface TabComponent {

    fun inject(tabFragment: TabFragment)

    @Subcomponent.Builder
    interface Builder {

        fun build(): TabComponent

        @BindsInstance
        fun view(view: TabView): Builder
    }

}
