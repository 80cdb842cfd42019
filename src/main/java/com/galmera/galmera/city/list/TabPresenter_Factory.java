/*
 * Creates TabPresenter objects from five providers: spot location repository, venue repository,
 * navigation controller, overview state and view. create() only stores the providers, and nothing
 * is resolved until get(). get() asks each provider once and hands the results to newInstance(),
 * which passes them to the presenter constructor. The overview presenter factory takes the same
 * OverviewState type, so if both providers return one shared object, both presenters see the same
 * state.
 */
package com.galmera.galmera.city.list;

import com.galmera.galmera.city.SpotLocationRepository;
import com.galmera.galmera.city.navigation.NavigationController;
import com.galmera.galmera.venue.VenueRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabPresenter_Factory implements Factory<TabPresenter> {
  private final Provider<SpotLocationRepository> spotLocationRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  private final Provider<OverviewState> overviewStateProvider;

  private final Provider<TabView> viewProvider;

  public TabPresenter_Factory(Provider<SpotLocationRepository> spotLocationRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<OverviewState> overviewStateProvider, Provider<TabView> viewProvider) {
    this.spotLocationRepositoryProvider = spotLocationRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.overviewStateProvider = overviewStateProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Reads the providers in declaration order on every call, so a provider that creates objects
   * gives each presenter its own new dependency.
   */
  @Override
  public TabPresenter get() {
    return newInstance(spotLocationRepositoryProvider.get(), venueRepositoryProvider.get(), navigationControllerProvider.get(), overviewStateProvider.get(), viewProvider.get());
  }

  public static TabPresenter_Factory create(
      Provider<SpotLocationRepository> spotLocationRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<OverviewState> overviewStateProvider, Provider<TabView> viewProvider) {
    return new TabPresenter_Factory(spotLocationRepositoryProvider, venueRepositoryProvider, navigationControllerProvider, overviewStateProvider, viewProvider);
  }

  /**
   * Skips the providers entirely for callers whose five values are already resolved; the arguments
   * pass through unchanged and are not checked for null.
   */
  public static TabPresenter newInstance(SpotLocationRepository spotLocationRepository,
      VenueRepository venueRepository, NavigationController navigationController,
      OverviewState overviewState, TabView view) {
    return new TabPresenter(spotLocationRepository, venueRepository, navigationController, overviewState, view);
  }
}
