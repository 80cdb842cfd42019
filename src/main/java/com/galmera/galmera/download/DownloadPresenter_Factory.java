/*
 * Assembles a DownloadPresenter from eight dependencies: an analytics tracker, the City being
 * downloaded, a CityDownloader, connection and file helpers, the SpotManager, a
 * DownloadPresenterState and a DownloadContract.View. create keeps the eight providers, get
 * resolves them in order, and newInstance passes the results positionally to the constructor.
 * Because the City, the state and the view are themselves provided, the presenter's city and view
 * come from the binding graph and are fixed at construction rather than set afterwards.
 */
package com.galmera.galmera.download;

import com.galmera.galmera.data.SpotManager;
import com.galmera.galmera.data.model.City;
import com.galmera.galmera.util.ConnectionContextHelper;
import com.galmera.galmera.util.FileHelper;
import com.galmera.galmera.util.analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadPresenter_Factory implements Factory<DownloadPresenter> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Supplies the city this presenter is built for; the binding it draws from decides which city
   * that is.
   */
  private final Provider<City> cityProvider;

  private final Provider<CityDownloader> cityDownloaderProvider;

  private final Provider<ConnectionContextHelper> connectionContextHelperProvider;

  private final Provider<FileHelper> fileHelperProvider;

  private final Provider<SpotManager> spotManagerProvider;

  private final Provider<DownloadPresenterState> stateProvider;

  /**
   * Supplies the view object handed to the presenter's constructor.
   */
  private final Provider<DownloadContract.View> viewProvider;

  public DownloadPresenter_Factory(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<City> cityProvider,
      Provider<CityDownloader> cityDownloaderProvider,
      Provider<ConnectionContextHelper> connectionContextHelperProvider,
      Provider<FileHelper> fileHelperProvider,
      Provider<SpotManager> spotManagerProvider,
      Provider<DownloadPresenterState> stateProvider,
      Provider<DownloadContract.View> viewProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.cityProvider = cityProvider;
    this.cityDownloaderProvider = cityDownloaderProvider;
    this.connectionContextHelperProvider = connectionContextHelperProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.spotManagerProvider = spotManagerProvider;
    this.stateProvider = stateProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public DownloadPresenter get() {
    // All eight providers are asked again on each call, so a fresh presenter gets whatever scoping
    // the City, state and view bindings carry; nothing is cached here.
    return newInstance(
        analyticsTrackerProvider.get(),
        cityProvider.get(),
        cityDownloaderProvider.get(),
        connectionContextHelperProvider.get(),
        fileHelperProvider.get(),
        spotManagerProvider.get(),
        stateProvider.get(),
        viewProvider.get());
  }

  public static DownloadPresenter_Factory create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<City> cityProvider,
      Provider<CityDownloader> cityDownloaderProvider,
      Provider<ConnectionContextHelper> connectionContextHelperProvider,
      Provider<FileHelper> fileHelperProvider,
      Provider<SpotManager> spotManagerProvider,
      Provider<DownloadPresenterState> stateProvider,
      Provider<DownloadContract.View> viewProvider) {
    return new DownloadPresenter_Factory(
        analyticsTrackerProvider,
        cityProvider,
        cityDownloaderProvider,
        connectionContextHelperProvider,
        fileHelperProvider,
        spotManagerProvider,
        stateProvider,
        viewProvider);
  }

  /** Proxies {@link DownloadPresenter#DownloadPresenter} */
  public static DownloadPresenter newInstance(
      AnalyticsTracker analyticsTracker,
      City city,
      CityDownloader cityDownloader,
      ConnectionContextHelper connectionContextHelper,
      FileHelper fileHelper,
      SpotManager spotManager,
      DownloadPresenterState state,
      DownloadContract.View view) {
    // All eight parameter types differ, so an order mismatch with the DownloadPresenter
    // constructor fails to compile rather than passing wrong values.
    return new DownloadPresenter(
        analyticsTracker,
        city,
        cityDownloader,
        connectionContextHelper,
        fileHelper,
        spotManager,
        state,
        view);
  }
}
