/*
 * Binds SKMaps for injection through ZentatecModule, with the module method as the only source. A
 * null return ends injection with an exception instead of supplying null.
 */
package com.galmera.galmera.util.di;

import com.zentatec.ngx.SKMaps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Fetches SKMaps from ZentatecModule each time get() is called and keeps no copy.
 */
public final class ZentatecModule_ProvideSKMapsFactory implements Factory<SKMaps> {
  private final ZentatecModule module;

  public ZentatecModule_ProvideSKMapsFactory(ZentatecModule module) {
    this.module = module;
  }

  @Override
  public SKMaps get() {
    return provideSKMaps(module);
  }

  public static ZentatecModule_ProvideSKMapsFactory create(ZentatecModule module) {
    return new ZentatecModule_ProvideSKMapsFactory(module);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null; callable
   * without a factory instance when a module is at hand.
   */
  public static SKMaps provideSKMaps(ZentatecModule module) {
    return Preconditions.checkNotNull(
        module.provideSKMaps(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
