/*
 * Sets the City, ViewModelProvider.Factory, NavigationController and PermissionHelper fields of an
 * existing FavoriteSpotsFragment. It takes the same four provider types as the AllSpotsFragment
 * injector, so both fragments can be fed from the same bindings, yet the two injectors share no
 * code. injectMembers() resolves the providers in field order and writes each value through its
 * static inject method. The fields must stay non-private for these direct writes.
 */
package com.galmera.galmera.city.list.spot;

import androidx.lifecycle.ViewModelProvider;

import com.galmera.galmera.city.navigation.NavigationController;
import com.galmera.galmera.data.model.City;
import com.galmera.galmera.location.PermissionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteSpotsFragment_MembersInjector implements MembersInjector<FavoriteSpotsFragment> {
  private final Provider<City> cityProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  public FavoriteSpotsFragment_MembersInjector(Provider<City> cityProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<PermissionHelper> permissionHelperProvider) {
    this.cityProvider = cityProvider;
    this.factoryProvider = factoryProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  public static MembersInjector<FavoriteSpotsFragment> create(Provider<City> cityProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<PermissionHelper> permissionHelperProvider) {
    return new FavoriteSpotsFragment_MembersInjector(cityProvider, factoryProvider, navigationControllerProvider, permissionHelperProvider);
  }

  /**
   * Must be called on a constructed fragment before the fragment uses any of these fields; calling
   * it again replaces all four fields with the values the providers return then.
   */
  @Override
  public void injectMembers(FavoriteSpotsFragment instance) {
    injectCity(instance, cityProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
  }

  public static void injectCity(FavoriteSpotsFragment instance, City city) {
    instance.city = city;
  }

  /**
   * Each static setter writes its argument as given and can be used alone, for example to put a
   * test value into one field.
   */
  public static void injectFactory(FavoriteSpotsFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectNavigationController(FavoriteSpotsFragment instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectPermissionHelper(FavoriteSpotsFragment instance,
      PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }
}
