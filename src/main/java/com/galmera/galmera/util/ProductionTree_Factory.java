/*
 * Builds a ProductionTree for Dagger, handing it the FirebaseCrashlytics instance its provider
 * returns; create wraps a provider and newInstance calls the constructor directly when the
 * instance is already at hand.
 */
package com.galmera.galmera.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductionTree_Factory implements Factory<ProductionTree> {
  private final Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

  public ProductionTree_Factory(Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider) {
    this.firebaseCrashlyticsProvider = firebaseCrashlyticsProvider;
  }

  @Override
  public ProductionTree get() {
    // The provider is asked and a new tree constructed on each call.
    return newInstance(firebaseCrashlyticsProvider.get());
  }

  public static ProductionTree_Factory create(Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider) {
    return new ProductionTree_Factory(firebaseCrashlyticsProvider);
  }

  public static ProductionTree newInstance(FirebaseCrashlytics firebaseCrashlytics) {
    return new ProductionTree(firebaseCrashlytics);
  }
}
