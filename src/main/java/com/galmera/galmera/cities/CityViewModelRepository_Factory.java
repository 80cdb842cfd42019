/*
 * Builds a CityViewModelRepository from seven providers. These cover application settings twice,
 * billing, the cities repository, the city downloader, map installation and the user manager. Each
 * get resolves every provider and constructs a new repository. newInstance does the same from
 * already resolved objects.
 */
package com.galmera.galmera.cities;

import com.galmera.galmera.billing.BillingManager;
import com.galmera.galmera.cities.service.CitiesRepository;
import com.galmera.galmera.download.CityDownloader;
import com.galmera.galmera.download.map.MapInstallManager;
import com.galmera.galmera.login.UserManager;
import com.galmera.galmera.util.settings.ApplicationSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityViewModelRepository_Factory implements Factory<CityViewModelRepository> {
  /**
   * This provider and settingsProvider have the same type, ApplicationSettings. They are kept
   * apart only by their position in each parameter list.
   */
  private final Provider<ApplicationSettings> applicationSettingsProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<CitiesRepository> citiesRepositoryProvider;

  private final Provider<CityDownloader> cityDownloaderProvider;

  private final Provider<MapInstallManager> mapInstallManagerProvider;

  private final Provider<ApplicationSettings> settingsProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Because two parameters share the type ApplicationSettings, swapping
   * applicationSettingsProvider and settingsProvider at a call site would still compile. The
   * repository would then receive the two in the wrong roles.
   */
  public CityViewModelRepository_Factory(Provider<ApplicationSettings> applicationSettingsProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<CitiesRepository> citiesRepositoryProvider,
      Provider<CityDownloader> cityDownloaderProvider,
      Provider<MapInstallManager> mapInstallManagerProvider,
      Provider<ApplicationSettings> settingsProvider, Provider<UserManager> userManagerProvider) {
    this.applicationSettingsProvider = applicationSettingsProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.citiesRepositoryProvider = citiesRepositoryProvider;
    this.cityDownloaderProvider = cityDownloaderProvider;
    this.mapInstallManagerProvider = mapInstallManagerProvider;
    this.settingsProvider = settingsProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public CityViewModelRepository get() {
    // Resolves all seven providers on each call, left to right in argument order, and passes them
    // on positionally. The first and sixth arguments are both ApplicationSettings and feed
    // different constructor parameters.
    return newInstance(applicationSettingsProvider.get(), billingManagerProvider.get(), citiesRepositoryProvider.get(), cityDownloaderProvider.get(), mapInstallManagerProvider.get(), settingsProvider.get(), userManagerProvider.get());
  }

  public static CityViewModelRepository_Factory create(
      Provider<ApplicationSettings> applicationSettingsProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<CitiesRepository> citiesRepositoryProvider,
      Provider<CityDownloader> cityDownloaderProvider,
      Provider<MapInstallManager> mapInstallManagerProvider,
      Provider<ApplicationSettings> settingsProvider, Provider<UserManager> userManagerProvider) {
    return new CityViewModelRepository_Factory(applicationSettingsProvider, billingManagerProvider, citiesRepositoryProvider, cityDownloaderProvider, mapInstallManagerProvider, settingsProvider, userManagerProvider);
  }

  /**
   * Creates the repository directly without providers; the argument order must match the
   * CityViewModelRepository constructor exactly.
   */
  public static CityViewModelRepository newInstance(
      ApplicationSettings applicationSettings, BillingManager billingManager,
      CitiesRepository citiesRepository, CityDownloader cityDownloader,
      MapInstallManager mapInstallManager, ApplicationSettings settings,
      UserManager userManager) {
    // Every argument is forwarded in the order received. Both ApplicationSettings values go
    // through even when they come from the same binding.
    return new CityViewModelRepository(applicationSettings, billingManager, citiesRepository, cityDownloader, mapInstallManager, settings, userManager);
  }
}
