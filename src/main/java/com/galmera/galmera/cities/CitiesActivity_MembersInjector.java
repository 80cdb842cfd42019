/*
 * Fills the six injectable fields of a CitiesActivity from Providers held by this injector. It
 * takes an adapter, a city downloader, a ViewModelProvider.Factory, an install tracker, a menu
 * presenter and a user manager. Providers are stored when the injector is built, but nothing is
 * resolved until injectMembers runs for a given activity instance. Each static inject method
 * assigns one field directly, so it can also be called on its own to set just that dependency.
 */
package com.galmera.galmera.cities;

import androidx.lifecycle.ViewModelProvider;

import com.galmera.galmera.city.MenuPresenter;
import com.galmera.galmera.download.CityDownloader;
import com.galmera.galmera.login.UserManager;
import com.galmera.galmera.util.analytics.InstallTracker;
import com.galmera.galmera.util.recyclerview.DelegateAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CitiesActivity_MembersInjector implements MembersInjector<CitiesActivity> {
  private final Provider<DelegateAdapter> adapterProvider;

  private final Provider<CityDownloader> cityDownloaderProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<InstallTracker> installTrackerProvider;

  private final Provider<MenuPresenter> menuPresenterProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Only stores the six providers, without calling get on any of them, so building the injector
   * creates none of the dependencies.
   */
  public CitiesActivity_MembersInjector(Provider<DelegateAdapter> adapterProvider,
      Provider<CityDownloader> cityDownloaderProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<InstallTracker> installTrackerProvider, Provider<MenuPresenter> menuPresenterProvider,
      Provider<UserManager> userManagerProvider) {
    this.adapterProvider = adapterProvider;
    this.cityDownloaderProvider = cityDownloaderProvider;
    this.factoryProvider = factoryProvider;
    this.installTrackerProvider = installTrackerProvider;
    this.menuPresenterProvider = menuPresenterProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Static factory with the same parameters as the constructor; it returns the injector typed as
   * the MembersInjector interface.
   */
  public static MembersInjector<CitiesActivity> create(Provider<DelegateAdapter> adapterProvider,
      Provider<CityDownloader> cityDownloaderProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<InstallTracker> installTrackerProvider,
      Provider<MenuPresenter> menuPresenterProvider,
      Provider<UserManager> userManagerProvider) {
    return new CitiesActivity_MembersInjector(adapterProvider, cityDownloaderProvider, factoryProvider, installTrackerProvider, menuPresenterProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(CitiesActivity instance) {
    // Calls get on every provider once per activity in this fixed order and assigns each result
    // straight away. Whether two activities share an object or each gets its own depends on how
    // each provider is bound, not on this code.
    injectAdapter(instance, adapterProvider.get());
    injectCityDownloader(instance, cityDownloaderProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectInstallTracker(instance, installTrackerProvider.get());
    injectMenuPresenter(instance, menuPresenterProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  /**
   * Assigns straight to the activity's field, so that field must be visible to this package,
   * meaning not private, for this to compile.
   */
  public static void injectAdapter(CitiesActivity instance, DelegateAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectCityDownloader(CitiesActivity instance, CityDownloader cityDownloader) {
    instance.cityDownloader = cityDownloader;
  }

  public static void injectFactory(CitiesActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectInstallTracker(CitiesActivity instance, InstallTracker installTracker) {
    instance.installTracker = installTracker;
  }

  public static void injectMenuPresenter(CitiesActivity instance, MenuPresenter menuPresenter) {
    instance.menuPresenter = menuPresenter;
  }

  public static void injectUserManager(CitiesActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
