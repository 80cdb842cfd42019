/*
 * Supplies FirebaseAnalytics by resolving a Context from the injected provider and handing it to
 * FirebaseModule. Both lookups happen again on each get(), and this class keeps no instance, so
 * any single-instance behaviour comes from the module or an outer scope.
 */
package com.galmera.galmera.util.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final FirebaseModule module;

  /**
   * Queried once per get() call, never at construction time.
   */
  private final Provider<Context> contextProvider;

  public FirebaseModule_ProvideFirebaseAnalyticsFactory(FirebaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The provider is called before the module, so the module always receives a Context that has
    // already been resolved.
    return provideFirebaseAnalytics(module, contextProvider.get());
  }

  public static FirebaseModule_ProvideFirebaseAnalyticsFactory create(FirebaseModule module,
      Provider<Context> contextProvider) {
    return new FirebaseModule_ProvideFirebaseAnalyticsFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null for the given
   * Context.
   */
  public static FirebaseAnalytics provideFirebaseAnalytics(FirebaseModule module, Context context) {
    return Preconditions.checkNotNull(
        module.provideFirebaseAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
