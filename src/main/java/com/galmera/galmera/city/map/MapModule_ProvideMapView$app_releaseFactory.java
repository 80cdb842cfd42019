/*
 * Wraps MapModule's provideMapView$app_release as a Factory for MapView; get() calls the module
 * method on the stored module every time, with no caching here.
 */
package com.galmera.galmera.city.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_ProvideMapView$app_releaseFactory implements Factory<MapView> {
  private final MapModule module;

  public MapModule_ProvideMapView$app_releaseFactory(MapModule module) {
    this.module = module;
  }

  @Override
  public MapView get() {
    return provideMapView$app_release(module);
  }

  public static MapModule_ProvideMapView$app_releaseFactory create(MapModule module) {
    return new MapModule_ProvideMapView$app_releaseFactory(module);
  }

  public static MapView provideMapView$app_release(MapModule instance) {
    // A null result fails here with a NullPointerException rather than being injected.
    return Preconditions.checkNotNull(instance.provideMapView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
