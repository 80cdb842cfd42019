/*
 * Fills the injectable fields of a MainCityActivity after the activity already exists, since
 * Android creates activities itself. injectMembers resolves six providers (analytics, category
 * controller, spot location repository, location manager, menu presenter and overview presenter)
 * and writes each result into its field through a static inject method. The fields are assigned
 * directly, so they must be visible from this package, and the activity can rely on them only
 * after injectMembers has run.
 */
package com.galmera.galmera.city;

import com.galmera.galmera.city.list.OverviewPresenter;
import com.galmera.galmera.location.LocationManager;
import com.galmera.galmera.util.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainCityActivity_MembersInjector implements MembersInjector<MainCityActivity> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<CategoryController> categoryControllerProvider;

  private final Provider<SpotLocationRepository> spotLocationRepositoryProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<MenuPresenter> menuPresenterProvider;

  private final Provider<OverviewPresenter> presenterProvider;

  public MainCityActivity_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<CategoryController> categoryControllerProvider,
      Provider<SpotLocationRepository> spotLocationRepositoryProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<MenuPresenter> menuPresenterProvider,
      Provider<OverviewPresenter> presenterProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.categoryControllerProvider = categoryControllerProvider;
    this.spotLocationRepositoryProvider = spotLocationRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.menuPresenterProvider = menuPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * create() returns the injector typed as MembersInjector, so callers depend only on the
   * interface.
   */
  public static MembersInjector<MainCityActivity> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<CategoryController> categoryControllerProvider,
      Provider<SpotLocationRepository> spotLocationRepositoryProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<MenuPresenter> menuPresenterProvider,
      Provider<OverviewPresenter> presenterProvider) {
    return new MainCityActivity_MembersInjector(analyticsTrackerProvider, categoryControllerProvider, spotLocationRepositoryProvider, locationManagerProvider, menuPresenterProvider, presenterProvider);
  }

  /**
   * Each provider is called once per injection, in the order listed. If a provider throws, fields
   * assigned before it stay set and the later fields keep whatever value they already had.
   */
  @Override
  public void injectMembers(MainCityActivity instance) {
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectCategoryController(instance, categoryControllerProvider.get());
    injectSpotLocationRepository(instance, spotLocationRepositoryProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectMenuPresenter(instance, menuPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The static inject methods let code set one field without supplying the other five providers.
   */
  public static void injectAnalyticsTracker(MainCityActivity instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectCategoryController(MainCityActivity instance,
      CategoryController categoryController) {
    // CategoryController_Factory.get() builds a new controller on each call. Unless the binding is
    // scoped, the controller set here and the one SpotLocationRepository_Factory passes to the
    // repository are different objects.
    instance.categoryController = categoryController;
  }

  public static void injectSpotLocationRepository(MainCityActivity instance,
      SpotLocationRepository spotLocationRepository) {
    instance.spotLocationRepository = spotLocationRepository;
  }

  public static void injectLocationManager(MainCityActivity instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectMenuPresenter(MainCityActivity instance, MenuPresenter menuPresenter) {
    instance.menuPresenter = menuPresenter;
  }

  public static void injectPresenter(MainCityActivity instance, OverviewPresenter presenter) {
    instance.presenter = presenter;
  }
}
