/*
 * Assembles CitiesViewModel instances for Dagger from eight dependencies: analytics, a
 * CityViewModelRepository, a CityDownloader, a connection helper, an Android Context, an
 * initialization helper, an AppUpgradeHelper and a UserManager. The constructor and create() only
 * keep the eight providers. get() resolves each provider once and passes the values to
 * newInstance, which calls the view model constructor. CitiesViewModel_Factory_Factory takes a
 * provider of this same view model type and wraps the instance it receives.
 */
package com.galmera.galmera.cities.splash;

import android.content.Context;

import com.galmera.galmera.cities.CityViewModelRepository;
import com.galmera.galmera.download.CityDownloader;
import com.galmera.galmera.initialization.ZentatecInitializationHelper;
import com.galmera.galmera.login.UserManager;
import com.galmera.galmera.util.ConnectionContextHelper;
import com.galmera.galmera.util.analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CitiesViewModel_Factory implements Factory<CitiesViewModel> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Holds a provider of CityViewModelRepository, and the constructor parameter it feeds is named
   * citiesRepository.
   */
  private final Provider<CityViewModelRepository> citiesRepositoryProvider;

  private final Provider<CityDownloader> cityDownloaderProvider;

  private final Provider<ConnectionContextHelper> connectionContextHelperProvider;

  /**
   * Whatever Context the graph binds is passed straight through, and this factory does not choose
   * between kinds of Context.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ZentatecInitializationHelper> initializationHelperProvider;

  private final Provider<AppUpgradeHelper> upgradeHelperProvider;

  private final Provider<UserManager> userManagerProvider;

  public CitiesViewModel_Factory(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<CityViewModelRepository> citiesRepositoryProvider,
      Provider<CityDownloader> cityDownloaderProvider,
      Provider<ConnectionContextHelper> connectionContextHelperProvider,
      Provider<Context> contextProvider,
      Provider<ZentatecInitializationHelper> initializationHelperProvider,
      Provider<AppUpgradeHelper> upgradeHelperProvider,
      Provider<UserManager> userManagerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.citiesRepositoryProvider = citiesRepositoryProvider;
    this.cityDownloaderProvider = cityDownloaderProvider;
    this.connectionContextHelperProvider = connectionContextHelperProvider;
    this.contextProvider = contextProvider;
    this.initializationHelperProvider = initializationHelperProvider;
    this.upgradeHelperProvider = upgradeHelperProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public CitiesViewModel get() {
    // The eight arguments are resolved in the order of the constructor's parameters. All eight
    // types differ, so a reordering mistake fails to compile rather than silently swapping values.
    return newInstance(analyticsTrackerProvider.get(), citiesRepositoryProvider.get(), cityDownloaderProvider.get(), connectionContextHelperProvider.get(), contextProvider.get(), initializationHelperProvider.get(), upgradeHelperProvider.get(), userManagerProvider.get());
  }

  public static CitiesViewModel_Factory create(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<CityViewModelRepository> citiesRepositoryProvider,
      Provider<CityDownloader> cityDownloaderProvider,
      Provider<ConnectionContextHelper> connectionContextHelperProvider,
      Provider<Context> contextProvider,
      Provider<ZentatecInitializationHelper> initializationHelperProvider,
      Provider<AppUpgradeHelper> upgradeHelperProvider,
      Provider<UserManager> userManagerProvider) {
    // create() does the same as the constructor and adds no caching, so every call yields a
    // separate factory.
    return new CitiesViewModel_Factory(analyticsTrackerProvider, citiesRepositoryProvider, cityDownloaderProvider, connectionContextHelperProvider, contextProvider, initializationHelperProvider, upgradeHelperProvider, userManagerProvider);
  }

  public static CitiesViewModel newInstance(AnalyticsTracker analyticsTracker,
      CityViewModelRepository citiesRepository, CityDownloader cityDownloader,
      ConnectionContextHelper connectionContextHelper, Context context,
      ZentatecInitializationHelper initializationHelper, AppUpgradeHelper upgradeHelper,
      UserManager userManager) {
    // newInstance skips the providers entirely, so callers that hold all eight objects can build
    // the view model without Dagger.
    return new CitiesViewModel(analyticsTracker, citiesRepository, cityDownloader, connectionContextHelper, context, initializationHelper, upgradeHelper, userManager);
  }
}
