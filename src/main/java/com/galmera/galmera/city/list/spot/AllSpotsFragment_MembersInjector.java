/*
 * Sets four fields of an AllSpotsFragment that is already built: its City, a
 * ViewModelProvider.Factory, a NavigationController and a PermissionHelper. injectMembers() reads
 * each stored provider once and passes the value to the static inject method of the same name,
 * always in that fixed order. The fields are assigned directly from this package, so they cannot
 * be private.
 */
package com.galmera.galmera.city.list.spot;

import androidx.lifecycle.ViewModelProvider;

import com.galmera.galmera.city.navigation.NavigationController;
import com.galmera.galmera.data.model.City;
import com.galmera.galmera.location.PermissionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllSpotsFragment_MembersInjector implements MembersInjector<AllSpotsFragment> {
  private final Provider<City> cityProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  public AllSpotsFragment_MembersInjector(Provider<City> cityProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<PermissionHelper> permissionHelperProvider) {
    this.cityProvider = cityProvider;
    this.factoryProvider = factoryProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  public static MembersInjector<AllSpotsFragment> create(Provider<City> cityProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<PermissionHelper> permissionHelperProvider) {
    return new AllSpotsFragment_MembersInjector(cityProvider, factoryProvider, navigationControllerProvider, permissionHelperProvider);
  }

  /**
   * If one provider throws, the fields before it are already set and the later ones keep their
   * previous values.
   */
  @Override
  public void injectMembers(AllSpotsFragment instance) {
    injectCity(instance, cityProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
  }

  /**
   * The static setters assign a value as given, null included, and can be called on their own
   * without any provider.
   */
  public static void injectCity(AllSpotsFragment instance, City city) {
    instance.city = city;
  }

  public static void injectFactory(AllSpotsFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectNavigationController(AllSpotsFragment instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectPermissionHelper(AllSpotsFragment instance,
      PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }
}
