/*
 * Supplies a DelegateAdapter by passing a CityItemAdapterDelegate, obtained from its provider, to
 * CitiesListModule.cityLaneDelegateAdapter.
 */
package com.galmera.galmera.cities;

import com.galmera.galmera.util.recyclerview.DelegateAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CitiesListModule_CityLaneDelegateAdapterFactory implements Factory<DelegateAdapter> {
  private final CitiesListModule module;

  private final Provider<CityItemAdapterDelegate> cityItemDelegateProvider;

  public CitiesListModule_CityLaneDelegateAdapterFactory(CitiesListModule module,
      Provider<CityItemAdapterDelegate> cityItemDelegateProvider) {
    this.module = module;
    this.cityItemDelegateProvider = cityItemDelegateProvider;
  }

  @Override
  public DelegateAdapter get() {
    // Every call builds a fresh CityItemAdapterDelegate through the provider, then asks the module
    // again; no result is cached here.
    return cityLaneDelegateAdapter(module, cityItemDelegateProvider.get());
  }

  public static CitiesListModule_CityLaneDelegateAdapterFactory create(CitiesListModule module,
      Provider<CityItemAdapterDelegate> cityItemDelegateProvider) {
    return new CitiesListModule_CityLaneDelegateAdapterFactory(module, cityItemDelegateProvider);
  }

  public static DelegateAdapter cityLaneDelegateAdapter(CitiesListModule instance,
      CityItemAdapterDelegate cityItemDelegate) {
    // A null from the module method is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.cityLaneDelegateAdapter(cityItemDelegate), "Cannot return null from a non-@Nullable @Provides method");
  }
}
