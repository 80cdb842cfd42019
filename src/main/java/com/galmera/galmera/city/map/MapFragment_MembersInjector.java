/*
 * Populates three fields on an already constructed MapFragment: its MapPresenter, PermissionHelper
 * and ZentatecInitializationHelper. injectMembers resolves each provider in turn and hands the
 * value to a static setter for that field, and the same setters can be called individually with
 * ready values.
 */
package com.galmera.galmera.city.map;

import com.galmera.galmera.initialization.ZentatecInitializationHelper;
import com.galmera.galmera.location.PermissionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<MapPresenter> mapPresenterProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<ZentatecInitializationHelper> zentatecInitializationHelperProvider;

  /**
   * Providers are kept unresolved; they are called again on each injectMembers, so injecting twice
   * can hand the fragment different objects unless a provider returns a shared one.
   */
  public MapFragment_MembersInjector(Provider<MapPresenter> mapPresenterProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<ZentatecInitializationHelper> zentatecInitializationHelperProvider) {
    this.mapPresenterProvider = mapPresenterProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.zentatecInitializationHelperProvider = zentatecInitializationHelperProvider;
  }

  public static MembersInjector<MapFragment> create(Provider<MapPresenter> mapPresenterProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<ZentatecInitializationHelper> zentatecInitializationHelperProvider) {
    return new MapFragment_MembersInjector(mapPresenterProvider, permissionHelperProvider, zentatecInitializationHelperProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // Order is presenter, permission helper, then initialization helper; if a provider throws,
    // fields already set keep their new values and later ones stay unchanged.
    injectMapPresenter(instance, mapPresenterProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectZentatecInitializationHelper(instance, zentatecInitializationHelperProvider.get());
  }

  public static void injectMapPresenter(MapFragment instance, MapPresenter mapPresenter) {
    instance.mapPresenter = mapPresenter;
  }

  public static void injectPermissionHelper(MapFragment instance,
      PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectZentatecInitializationHelper(MapFragment instance,
      ZentatecInitializationHelper zentatecInitializationHelper) {
    instance.zentatecInitializationHelper = zentatecInitializationHelper;
  }
}
