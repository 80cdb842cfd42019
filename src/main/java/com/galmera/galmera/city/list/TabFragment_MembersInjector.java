/*
 * Fills three fields of a TabFragment that already exists rather than constructing one.
 * injectMembers() pulls one value from each stored provider and assigns it through the matching
 * static inject method, in the order repository, navigation controller, presenter. The fields are
 * written directly, so they must stay visible to this package; making them private or renaming
 * them breaks these assignments.
 */
package com.galmera.galmera.city.list;

import com.galmera.galmera.city.SpotLocationRepository;
import com.galmera.galmera.city.navigation.NavigationController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabFragment_MembersInjector implements MembersInjector<TabFragment> {
  private final Provider<SpotLocationRepository> spotLocationRepositoryProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  private final Provider<TabPresenter> presenterProvider;

  public TabFragment_MembersInjector(
      Provider<SpotLocationRepository> spotLocationRepositoryProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<TabPresenter> presenterProvider) {
    this.spotLocationRepositoryProvider = spotLocationRepositoryProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TabFragment> create(
      Provider<SpotLocationRepository> spotLocationRepositoryProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<TabPresenter> presenterProvider) {
    return new TabFragment_MembersInjector(spotLocationRepositoryProvider, navigationControllerProvider, presenterProvider);
  }

  /**
   * Must run on a created fragment before its fields are read; a second call overwrites each field
   * with whatever its provider returns then.
   */
  @Override
  public void injectMembers(TabFragment instance) {
    injectSpotLocationRepository(instance, spotLocationRepositoryProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectSpotLocationRepository(TabFragment instance,
      SpotLocationRepository spotLocationRepository) {
    instance.spotLocationRepository = spotLocationRepository;
  }

  public static void injectNavigationController(TabFragment instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  /**
   * The static setters let other code assign a single field without going through a provider; none
   * of them checks for null.
   */
  public static void injectPresenter(TabFragment instance, TabPresenter presenter) {
    instance.presenter = presenter;
  }
}
