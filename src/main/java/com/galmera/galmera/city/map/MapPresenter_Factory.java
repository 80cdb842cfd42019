/*
 * Builds MapPresenter instances from seven dependencies: an AnnotationPresenter, the City, a
 * SpotLocationRepository, a LocationManager, a MapView, a VenueRepository and a
 * NavigationController. The constructor and create only store providers; get() resolves each of
 * them once, in parameter order, and passes the results to newInstance, which invokes the
 * MapPresenter constructor. Each get() therefore returns a new presenter, while sharing of its
 * dependencies is up to the providers.
 */
package com.galmera.galmera.city.map;

import com.galmera.galmera.city.SpotLocationRepository;
import com.galmera.galmera.city.navigation.NavigationController;
import com.galmera.galmera.data.model.City;
import com.galmera.galmera.location.LocationManager;
import com.galmera.galmera.venue.VenueRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapPresenter_Factory implements Factory<MapPresenter> {
  /**
   * The annotation presenter arrives through its own provider, so when that provider is backed by
   * AnnotationPresenter_Factory each map presenter gets a fresh AnnotationPresenter.
   */
  private final Provider<AnnotationPresenter> annotationPresenterProvider;

  private final Provider<City> cityProvider;

  private final Provider<SpotLocationRepository> spotLocationRepositoryProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<MapView> mapViewProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  public MapPresenter_Factory(Provider<AnnotationPresenter> annotationPresenterProvider,
      Provider<City> cityProvider, Provider<SpotLocationRepository> spotLocationRepositoryProvider,
      Provider<LocationManager> locationManagerProvider, Provider<MapView> mapViewProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<NavigationController> navigationControllerProvider) {
    this.annotationPresenterProvider = annotationPresenterProvider;
    this.cityProvider = cityProvider;
    this.spotLocationRepositoryProvider = spotLocationRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.mapViewProvider = mapViewProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  @Override
  public MapPresenter get() {
    // Because Java evaluates arguments left to right, the annotation presenter is resolved first
    // and the navigation controller last; a failure in any provider aborts construction with no
    // presenter returned.
    return newInstance(annotationPresenterProvider.get(), cityProvider.get(), spotLocationRepositoryProvider.get(), locationManagerProvider.get(), mapViewProvider.get(), venueRepositoryProvider.get(), navigationControllerProvider.get());
  }

  public static MapPresenter_Factory create(
      Provider<AnnotationPresenter> annotationPresenterProvider, Provider<City> cityProvider,
      Provider<SpotLocationRepository> spotLocationRepositoryProvider,
      Provider<LocationManager> locationManagerProvider, Provider<MapView> mapViewProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<NavigationController> navigationControllerProvider) {
    return new MapPresenter_Factory(annotationPresenterProvider, cityProvider, spotLocationRepositoryProvider, locationManagerProvider, mapViewProvider, venueRepositoryProvider, navigationControllerProvider);
  }

  /**
   * Static entry point for building a presenter from already resolved values, bypassing providers
   * entirely; arguments are forwarded unchanged and in the same order to the constructor.
   */
  public static MapPresenter newInstance(AnnotationPresenter annotationPresenter, City city,
      SpotLocationRepository spotLocationRepository, LocationManager locationManager, MapView mapView,
      VenueRepository venueRepository, NavigationController navigationController) {
    return new MapPresenter(annotationPresenter, city, spotLocationRepository, locationManager, mapView, venueRepository, navigationController);
  }
}
