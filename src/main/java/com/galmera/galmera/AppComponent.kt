/*
 * Declares the app-wide, singleton-scoped Dagger component built from six modules. Its inject
 * methods fill the @Inject fields of the listed activity, fragment, loaders and application. Its
 * builder methods hand out subcomponent builders for single screens, and those subcomponents can
 * use this graph's bindings. SBLApplication builds it once and stores it in Dagger.component, and
 * other classes such as AboutActivity read it from there.
 */
package com.galmera.galmera

import com.galmera.galmera.about.AboutActivity
import com.galmera.galmera.author.AuthorActivityComponent
import com.galmera.galmera.cities.CitiesActivityComponent
import com.galmera.galmera.city.CityComponent
import com.galmera.galmera.city.venuesearch.VenueSearchActivityComponent
import com.galmera.galmera.download.CheckForUpdateLoader
import com.galmera.galmera.download.DownloadActivityComponent
import com.galmera.galmera.login.LoginFragment
import com.galmera.galmera.login.LoginLoader
import com.galmera.galmera.preview.city.PreviewActivityComponent
import com.galmera.galmera.util.analytics.AnalyticsModule
import com.galmera.galmera.util.di.AppModule
import com.galmera.galmera.util.di.FirebaseModule
import com.galmera.galmera.util.di.NetworkModule
import com.galmera.galmera.util.di.ZentatecModule
import com.galmera.galmera.util.di.ThreadingModule
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [
  AnalyticsModule::class,
  AppModule::class,
  FirebaseModule::class,
  NetworkModule::class,
  ZentatecModule::class,
  ThreadingModule::class
])
interface AppComponent {

  /**
   * Dagger never calls these by itself; each class must pass itself in, as AboutActivity does in
   * onCreate, before reading any injected field.
   */
  fun inject(aboutActivity: AboutActivity)

  fun inject(checkForUpdateLoader: CheckForUpdateLoader)

  fun inject(loginFragment: LoginFragment)

  fun inject(loginLoader: LoginLoader)

  fun inject(application: SBLApplication)

  /**
   * Each returned Builder creates a child component that inherits this component's singleton
   * bindings.
   */
  fun citiesActivityComponent(): CitiesActivityComponent.Builder

  fun cityComponent(): CityComponent.Builder

  fun authorActivity(): AuthorActivityComponent.Builder

  fun cityPreview(): PreviewActivityComponent.Builder

  fun venueSearchActivity(): VenueSearchActivityComponent.Builder

  fun downloadActivity(): DownloadActivityComponent.Builder

}
