/*
 * Creates CityDownloader objects from four providers: an Android Handler, a MapDownloader, a
 * MapInstallManager and a SpottedApiHelper. create stores the providers, get resolves each of them
 * and passes the results to newInstance, and newInstance calls the CityDownloader constructor with
 * the arguments in the order they are declared here. Adding or reordering a constructor parameter
 * requires matching changes in the fields, both parameter lists and the newInstance call.
 */
package com.galmera.galmera.download;

import android.os.Handler;

import com.galmera.galmera.download.map.MapDownloader;
import com.galmera.galmera.download.map.MapInstallManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityDownloader_Factory implements Factory<CityDownloader> {
  private final Provider<Handler> handlerProvider;

  private final Provider<MapDownloader> mapDownloaderProvider;

  private final Provider<MapInstallManager> mapInstallManagerProvider;

  private final Provider<SpottedApiHelper> spottedApiHelperProvider;

  public CityDownloader_Factory(
      Provider<Handler> handlerProvider,
      Provider<MapDownloader> mapDownloaderProvider,
      Provider<MapInstallManager> mapInstallManagerProvider,
      Provider<SpottedApiHelper> spottedApiHelperProvider) {
    this.handlerProvider = handlerProvider;
    this.mapDownloaderProvider = mapDownloaderProvider;
    this.mapInstallManagerProvider = mapInstallManagerProvider;
    this.spottedApiHelperProvider = spottedApiHelperProvider;
  }

  @Override
  public CityDownloader get() {
    // Providers are resolved on every get call, in field order, so no CityDownloader is cached
    // inside this factory.
    return newInstance(
        handlerProvider.get(),
        mapDownloaderProvider.get(),
        mapInstallManagerProvider.get(),
        spottedApiHelperProvider.get());
  }

  public static CityDownloader_Factory create(
      Provider<Handler> handlerProvider,
      Provider<MapDownloader> mapDownloaderProvider,
      Provider<MapInstallManager> mapInstallManagerProvider,
      Provider<SpottedApiHelper> spottedApiHelperProvider) {
    return new CityDownloader_Factory(
        handlerProvider, mapDownloaderProvider, mapInstallManagerProvider, spottedApiHelperProvider);
  }

  /** Proxies {@link CityDownloader#CityDownloader} */
  public static CityDownloader newInstance(
      Handler handler,
      MapDownloader mapDownloader,
      MapInstallManager mapInstallManager,
      SpottedApiHelper spottedApiHelper) {
    return new CityDownloader(handler, mapDownloader, mapInstallManager, spottedApiHelper);
  }
}
