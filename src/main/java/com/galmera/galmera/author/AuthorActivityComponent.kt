/*
 * Activity-scoped subcomponent whose builder takes the ActivityModule plus the category and city
 * as bound instances, making both injectable. It also hands out the builder for the per-fragment
 * AuthorFragmentComponent.
 */
package com.galmera.galmera.author

import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.data.model.City
import com.galmera.galmera.util.di.ActivityModule
import com.galmera.galmera.util.di.ActivityScope
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [ActivityModule::class, OfflineAuthorModule::class])
@ActivityScope
interface AuthorActivityComponent {

    fun authorFragmentComponent(): AuthorFragmentComponent.Builder

    fun inject(authorActivity: AuthorActivity)

    @Subcomponent.Builder
    interface Builder {

        fun activityModule(module: ActivityModule): Builder

        fun category(@BindsInstance category: SpotCategory): Builder

        fun city(@BindsInstance city: City): Builder

        fun build(): AuthorActivityComponent
    }
}
