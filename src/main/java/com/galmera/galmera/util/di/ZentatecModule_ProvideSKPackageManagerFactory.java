/*
 * Makes SKPackageManager injectable by delegating to ZentatecModule. It has no dependencies
 * besides the module and turns a null result into an exception.
 */
package com.galmera.galmera.util.di;

import com.zentatec.ngx.packages.SKPackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Gets SKPackageManager from ZentatecModule on every get(). No instance is held here.
 */
public final class ZentatecModule_ProvideSKPackageManagerFactory implements Factory<SKPackageManager> {
  private final ZentatecModule module;

  public ZentatecModule_ProvideSKPackageManagerFactory(ZentatecModule module) {
    this.module = module;
  }

  @Override
  public SKPackageManager get() {
    return provideSKPackageManager(module);
  }

  public static ZentatecModule_ProvideSKPackageManagerFactory create(ZentatecModule module) {
    return new ZentatecModule_ProvideSKPackageManagerFactory(module);
  }

  /**
   * Static path for callers that already hold a module. A null from the module raises
   * NullPointerException with the message below, so injected fields of this type are never null.
   */
  public static SKPackageManager provideSKPackageManager(ZentatecModule module) {
    return Preconditions.checkNotNull(
        module.provideSKPackageManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
