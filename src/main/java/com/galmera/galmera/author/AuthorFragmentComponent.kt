/*
 * Per-fragment subcomponent, built in AuthorFragment.onAttach, that binds the author's UserName as
 * an instance next to AuthorModule's bindings.
 */
package com.galmera.galmera.author

import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [AuthorModule::class])
interface AuthorFragmentComponent {

    fun inject(authorFragment: AuthorFragment)

    @Subcomponent.Builder
    interface Builder {

        fun build(): AuthorFragmentComponent

        fun userName(@BindsInstance userName: UserName): Builder
    }
}
