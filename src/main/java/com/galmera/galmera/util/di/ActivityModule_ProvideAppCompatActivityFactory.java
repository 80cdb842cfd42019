/*
 * Supplies an AppCompatActivity to the injection graph. Each get() asks the held ActivityModule
 * for it again, keeps no copy, and rejects a null result.
 */
package com.galmera.galmera.util.di;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideAppCompatActivityFactory implements Factory<AppCompatActivity> {
  private final ActivityModule module;

  public ActivityModule_ProvideAppCompatActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    return provideAppCompatActivity(module);
  }

  public static ActivityModule_ProvideAppCompatActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvideAppCompatActivityFactory(module);
  }

  /**
   * Static, so a caller that already holds a module can skip building a factory. A null from the
   * module throws NullPointerException with the message below rather than being returned.
   */
  public static AppCompatActivity provideAppCompatActivity(ActivityModule module) {
    return Preconditions.checkNotNull(
        module.provideAppCompatActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
