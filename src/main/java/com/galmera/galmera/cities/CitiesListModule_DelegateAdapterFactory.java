/*
 * Supplies a DelegateAdapter made by CitiesListModule.delegateAdapter from three item delegates.
 * These are a city lane delegate, an about lane delegate and a map version update delegate, each
 * taken from its own provider. The module instance is held for the factory's whole life. Each get
 * resolves all three delegates and calls the module method again. A null result is turned into an
 * exception rather than returned.
 */
package com.galmera.galmera.cities;

import com.galmera.galmera.about.AboutLaneAdapterDelegate;
import com.galmera.galmera.cities.update.MapVersionUpdateAdapterDelegate;
import com.galmera.galmera.util.recyclerview.DelegateAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CitiesListModule_DelegateAdapterFactory implements Factory<DelegateAdapter> {
  private final CitiesListModule module;

  private final Provider<CityLaneAdapterDelegate> laneAdapterDelegateProvider;

  private final Provider<AboutLaneAdapterDelegate> aboutLaneAdapterDelegateProvider;

  private final Provider<MapVersionUpdateAdapterDelegate> mapVersionUpdateAdapterDelegateProvider;

  /**
   * Keeps the module and the three providers; none of them is resolved until get is called.
   */
  public CitiesListModule_DelegateAdapterFactory(CitiesListModule module,
      Provider<CityLaneAdapterDelegate> laneAdapterDelegateProvider,
      Provider<AboutLaneAdapterDelegate> aboutLaneAdapterDelegateProvider,
      Provider<MapVersionUpdateAdapterDelegate> mapVersionUpdateAdapterDelegateProvider) {
    this.module = module;
    this.laneAdapterDelegateProvider = laneAdapterDelegateProvider;
    this.aboutLaneAdapterDelegateProvider = aboutLaneAdapterDelegateProvider;
    this.mapVersionUpdateAdapterDelegateProvider = mapVersionUpdateAdapterDelegateProvider;
  }

  @Override
  public DelegateAdapter get() {
    // Java evaluates the arguments left to right, so the providers are resolved in this order:
    // lane, then about lane, then map version update. This only matters if resolving one of them
    // has side effects on the others.
    return delegateAdapter(module, laneAdapterDelegateProvider.get(), aboutLaneAdapterDelegateProvider.get(), mapVersionUpdateAdapterDelegateProvider.get());
  }

  public static CitiesListModule_DelegateAdapterFactory create(CitiesListModule module,
      Provider<CityLaneAdapterDelegate> laneAdapterDelegateProvider,
      Provider<AboutLaneAdapterDelegate> aboutLaneAdapterDelegateProvider,
      Provider<MapVersionUpdateAdapterDelegate> mapVersionUpdateAdapterDelegateProvider) {
    return new CitiesListModule_DelegateAdapterFactory(module, laneAdapterDelegateProvider, aboutLaneAdapterDelegateProvider, mapVersionUpdateAdapterDelegateProvider);
  }

  public static DelegateAdapter delegateAdapter(CitiesListModule instance,
      CityLaneAdapterDelegate laneAdapterDelegate, AboutLaneAdapterDelegate aboutLaneAdapterDelegate,
      MapVersionUpdateAdapterDelegate mapVersionUpdateAdapterDelegate) {
    // The three delegates reach the module method in a fixed position. Because they have distinct
    // types, a mix-up would not compile. A null return throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.delegateAdapter(laneAdapterDelegate, aboutLaneAdapterDelegate, mapVersionUpdateAdapterDelegate), "Cannot return null from a non-@Nullable @Provides method");
  }
}
