/*
 * Defines the activity-scoped Dagger subcomponent for the city preview screen, which combines the
 * activity, billing, author and preview-spots modules. Its builder binds the city, category,
 * content listener and fragment holder as instances and takes an ActivityModule object before
 * build() is called. The built component injects the preview activity and the buy dialog. It also
 * creates builders for the preview list and author fragment child components, which can reuse its
 * bindings.
 */
package com.galmera.galmera.preview.city

import com.galmera.galmera.author.AuthorFragmentComponent
import com.galmera.galmera.author.OnlineAuthorModule
import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.data.model.City
import com.galmera.galmera.preview.billing.BillingModule
import com.galmera.galmera.preview.city.api.PreviewSpotsServiceModule
import com.galmera.galmera.preview.city.list.PreviewFragment
import com.galmera.galmera.preview.city.list.PreviewFragmentComponent
import com.galmera.galmera.util.di.ActivityModule
import com.galmera.galmera.util.di.ActivityScope
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(
        modules = [
            ActivityModule::class,
            BillingModule::class,
            OnlineAuthorModule::class,
            PreviewSpotsServiceModule::class
        ]
)
@ActivityScope
interface PreviewActivityComponent {

    fun inject(activity: PreviewActivity)

    fun inject(fragment: BuyDialogFragment)

    fun previewListComponent(): PreviewFragmentComponent.Builder

    fun authorFragmentComponent(): AuthorFragmentComponent.Builder

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun city(city: City): Builder

        @BindsInstance
        fun category(category: SpotCategory): Builder

        @BindsInstance
        fun contentListener(contentListener: PreviewFragment.ContentListener): Builder

        fun activityModule(activityModule: ActivityModule): Builder

        @BindsInstance
        fun fragmentHolder(fragmentHolder: FragmentHolder): Builder

        fun build(): PreviewActivityComponent
    }
}
