/*
 * Fills a VenuePagerFragment's injected fields after the fragment exists. injectMembers resolves a
 * NavigationController and a VenueRepository from the stored providers and writes each into the
 * fragment through the static helpers. Those helpers assign the fields directly, so both fields
 * must stay visible within this package.
 */
package com.galmera.galmera.venue;

import com.galmera.galmera.city.navigation.NavigationController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VenuePagerFragment_MembersInjector implements MembersInjector<VenuePagerFragment> {
  private final Provider<NavigationController> navigationControllerProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public VenuePagerFragment_MembersInjector(Provider<NavigationController> navigationControllerProvider, Provider<VenueRepository> venueRepositoryProvider) {
    this.navigationControllerProvider = navigationControllerProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<VenuePagerFragment> create(Provider<NavigationController> navigationControllerProvider, Provider<VenueRepository> venueRepositoryProvider) {
    return new VenuePagerFragment_MembersInjector(navigationControllerProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(VenuePagerFragment instance) {
    // The navigation controller is resolved and assigned before the repository, and both providers
    // are queried anew on each injection.
    injectNavigationController(instance, navigationControllerProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectNavigationController(VenuePagerFragment instance, NavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  /**
   * Can be called alone to set only the repository to a value the caller supplies.
   */
  public static void injectVenueRepository(VenuePagerFragment instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
