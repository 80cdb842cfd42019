/*
 * Gives out FirebaseCrashlytics by calling FirebaseModule with no arguments on every get(). No
 * instance is held, and a null from the module becomes an exception instead of an injected value.
 */
package com.galmera.galmera.util.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideFirebaseCrashlyticsFactory implements Factory<FirebaseCrashlytics> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideFirebaseCrashlyticsFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public FirebaseCrashlytics get() {
    return provideFirebaseCrashlytics(module);
  }

  public static FirebaseModule_ProvideFirebaseCrashlyticsFactory create(FirebaseModule module) {
    return new FirebaseModule_ProvideFirebaseCrashlyticsFactory(module);
  }

  /**
   * Static so a caller holding a module can obtain the value without a factory; null from the
   * module throws NullPointerException with the message below.
   */
  public static FirebaseCrashlytics provideFirebaseCrashlytics(FirebaseModule module) {
    return Preconditions.checkNotNull(
        module.provideFirebaseCrashlytics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
