/*
 * Supplies a Handler from ThreadingModule, calling the module again on each get() and holding no
 * instance. A null result is rejected with an exception instead of being injected.
 */
package com.galmera.galmera.util.di;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThreadingModule_ProvideHandler$app_releaseFactory implements Factory<Handler> {
  private final ThreadingModule module;

  public ThreadingModule_ProvideHandler$app_releaseFactory(ThreadingModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return provideHandler$app_release(module);
  }

  public static ThreadingModule_ProvideHandler$app_releaseFactory create(ThreadingModule module) {
    return new ThreadingModule_ProvideHandler$app_releaseFactory(module);
  }

  /**
   * Throws NullPointerException with the message below when the module returns null.
   */
  public static Handler provideHandler$app_release(ThreadingModule module) {
    return Preconditions.checkNotNull(
        module.provideHandler$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
