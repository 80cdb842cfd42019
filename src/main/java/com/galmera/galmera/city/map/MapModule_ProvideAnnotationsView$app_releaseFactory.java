/*
 * Adapts MapModule's provideAnnotationsView$app_release method into a Factory, so each get() calls
 * that module method again on the stored module instance.
 */
package com.galmera.galmera.city.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_ProvideAnnotationsView$app_releaseFactory implements Factory<AnnotationsView> {
  private final MapModule module;

  public MapModule_ProvideAnnotationsView$app_releaseFactory(MapModule module) {
    this.module = module;
  }

  @Override
  public AnnotationsView get() {
    return provideAnnotationsView$app_release(module);
  }

  public static MapModule_ProvideAnnotationsView$app_releaseFactory create(MapModule module) {
    return new MapModule_ProvideAnnotationsView$app_releaseFactory(module);
  }

  public static AnnotationsView provideAnnotationsView$app_release(MapModule instance) {
    // A null from the module method raises a NullPointerException with this message instead of
    // being injected, since the binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideAnnotationsView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
