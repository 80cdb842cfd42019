/*
 * Creates MapVersionUpdateAdapterDelegate instances for Dagger, each built around a
 * MapVersionUpdateClickListener taken from the stored provider. get() resolves the listener and
 * delegates to newInstance, and create() merely wraps the provider in a new factory.
 */
package com.galmera.galmera.cities.update;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapVersionUpdateAdapterDelegate_Factory implements Factory<MapVersionUpdateAdapterDelegate> {
  private final Provider<MapVersionUpdateClickListener> mapVersionUpdateClickListenerProvider;

  public MapVersionUpdateAdapterDelegate_Factory(
      Provider<MapVersionUpdateClickListener> mapVersionUpdateClickListenerProvider) {
    this.mapVersionUpdateClickListenerProvider = mapVersionUpdateClickListenerProvider;
  }

  @Override
  public MapVersionUpdateAdapterDelegate get() {
    // The listener is resolved on every get(), so each delegate is tied to the listener the
    // provider returned when that delegate was built.
    return newInstance(mapVersionUpdateClickListenerProvider.get());
  }

  public static MapVersionUpdateAdapterDelegate_Factory create(
      Provider<MapVersionUpdateClickListener> mapVersionUpdateClickListenerProvider) {
    return new MapVersionUpdateAdapterDelegate_Factory(mapVersionUpdateClickListenerProvider);
  }

  public static MapVersionUpdateAdapterDelegate newInstance(
      MapVersionUpdateClickListener mapVersionUpdateClickListener) {
    return new MapVersionUpdateAdapterDelegate(mapVersionUpdateClickListener);
  }
}
