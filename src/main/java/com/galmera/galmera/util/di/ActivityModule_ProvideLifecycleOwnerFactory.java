/*
 * Supplies a LifecycleOwner by calling the held ActivityModule each time get() runs. Nothing is
 * cached here, so whether the same owner comes back depends on the module or on scoping outside
 * this class.
 */
package com.galmera.galmera.util.di;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideLifecycleOwnerFactory implements Factory<LifecycleOwner> {
  private final ActivityModule module;

  public ActivityModule_ProvideLifecycleOwnerFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public LifecycleOwner get() {
    return provideLifecycleOwner(module);
  }

  public static ActivityModule_ProvideLifecycleOwnerFactory create(ActivityModule module) {
    return new ActivityModule_ProvideLifecycleOwnerFactory(module);
  }

  /**
   * Throws NullPointerException with the given message when the module yields null, so injection
   * sites never receive null.
   */
  public static LifecycleOwner provideLifecycleOwner(ActivityModule module) {
    return Preconditions.checkNotNull(
        module.provideLifecycleOwner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
