/*
 * Creates VenueListPresenter instances from seven dependencies: the city, category controller,
 * location manager, venue repository, navigation controller, permission helper and view. The
 * constructor and create only store providers; each get() call resolves every provider once and
 * hands the values to newInstance, which calls the presenter constructor. get() always builds a
 * new presenter, while whether its dependencies are shared between presenters depends only on the
 * providers passed in.
 */
package com.galmera.galmera.city.list.venue;

import com.galmera.galmera.city.CategoryController;
import com.galmera.galmera.city.navigation.NavigationController;
import com.galmera.galmera.data.model.City;
import com.galmera.galmera.location.LocationManager;
import com.galmera.galmera.location.PermissionHelper;
import com.galmera.galmera.venue.VenueRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VenueListPresenter_Factory implements Factory<VenueListPresenter> {
  private final Provider<City> cityProvider;

  private final Provider<CategoryController> categoryControllerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<VenueListView> viewProvider;

  /**
   * Stores the providers without calling any of them, so nothing is resolved until get() runs.
   */
  public VenueListPresenter_Factory(Provider<City> cityProvider,
      Provider<CategoryController> categoryControllerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<VenueListView> viewProvider) {
    this.cityProvider = cityProvider;
    this.categoryControllerProvider = categoryControllerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public VenueListPresenter get() {
    // Java evaluates these arguments left to right, so the city is resolved first and the view
    // last; if any provider throws, construction stops and no presenter is returned.
    return newInstance(cityProvider.get(), categoryControllerProvider.get(), locationManagerProvider.get(), venueRepositoryProvider.get(), navigationControllerProvider.get(), permissionHelperProvider.get(), viewProvider.get());
  }

  public static VenueListPresenter_Factory create(Provider<City> cityProvider,
      Provider<CategoryController> categoryControllerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<VenueListView> viewProvider) {
    return new VenueListPresenter_Factory(cityProvider, categoryControllerProvider, locationManagerProvider, venueRepositoryProvider, navigationControllerProvider, permissionHelperProvider, viewProvider);
  }

  /**
   * Lets a caller build a presenter from already resolved values, bypassing the providers; each
   * argument is forwarded unchanged and in the same order to the VenueListPresenter constructor.
   */
  public static VenueListPresenter newInstance(City city, CategoryController categoryController,
      LocationManager locationManager, VenueRepository venueRepository,
      NavigationController navigationController, PermissionHelper permissionHelper,
      VenueListView view) {
    return new VenueListPresenter(city, categoryController, locationManager, venueRepository, navigationController, permissionHelper, view);
  }
}
