/*
 * Dagger subcomponent that injects PreviewFragment. Its builder takes the AuthorClickListener
 * instance before build, which makes that listener injectable within this graph.
 */
package com.galmera.galmera.preview.city.list

import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [CityPreviewModule::class])
interface PreviewFragmentComponent {
    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun authorClickListener(clickListener: AuthorClickListener): Builder
        fun build(): PreviewFragmentComponent
    }

    fun inject(fragment: PreviewFragment)
}
