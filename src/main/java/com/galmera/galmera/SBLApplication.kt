/*
 * Builds the dependency graph at startup, injects the application's own fields and plants the
 * production logging tree before the rest of startup runs.
 */
package com.galmera.galmera

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galmera.galmera.util.ProductionTree
import com.galmera.galmera.util.analytics.AnalyticsTracker
import com.galmera.galmera.util.di.AppModule
import com.galmera.galmera.util.di.Dagger
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

class SBLApplication : Application() {

  @Inject
  lateinit var analyticsTracker: AnalyticsTracker

  @Inject
  lateinit var productionTreeProvider: Provider<ProductionTree>

  @Inject
  lateinit var crashlytics: FirebaseCrashlytics

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    // Installed in attachBaseContext so that classes in secondary dex files can be loaded before
    // onCreate runs.
    MultiDex.install(this)
  }

  override fun onCreate() {
    // Injection must come first, because productionTreeProvider is a lateinit field and reading it
    // earlier would throw.
    initDependencyInjection()
    Timber.plant(productionTreeProvider.get())
    super.onCreate()
  }

  private fun initDependencyInjection() {
    val appComponent = DaggerAppComponent.builder().appModule(AppModule(this)).build()
    // Kept in the shared holder so that activities can inject themselves later without a reference
    // to the application.
    Dagger.component = appComponent
    Dagger.component.inject(this)
  }

}
