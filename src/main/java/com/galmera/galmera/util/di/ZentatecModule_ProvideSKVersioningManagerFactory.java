/*
 * Exposes SKVersioningManager to injection by delegating to ZentatecModule with no further inputs.
 * A null from the module stops the lookup with an exception rather than passing null on.
 */
package com.galmera.galmera.util.di;

import com.zentatec.ngx.versioning.SKVersioningManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Gets SKVersioningManager from ZentatecModule on every get(). This class keeps no reference to
 * the result.
 */
public final class ZentatecModule_ProvideSKVersioningManagerFactory implements Factory<SKVersioningManager> {
  private final ZentatecModule module;

  public ZentatecModule_ProvideSKVersioningManagerFactory(ZentatecModule module) {
    this.module = module;
  }

  @Override
  public SKVersioningManager get() {
    return provideSKVersioningManager(module);
  }

  public static ZentatecModule_ProvideSKVersioningManagerFactory create(ZentatecModule module) {
    return new ZentatecModule_ProvideSKVersioningManagerFactory(module);
  }

  /**
   * Throws NullPointerException carrying the message below if the module returns null. Being
   * static, it can be called with a module alone, without creating a factory.
   */
  public static SKVersioningManager provideSKVersioningManager(ZentatecModule module) {
    return Preconditions.checkNotNull(
        module.provideSKVersioningManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
