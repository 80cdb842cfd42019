/*
 * Fills the dependency fields of an SBLApplication instance, following Dagger's MembersInjector
 * contract. The three providers are stored at construction. injectMembers resolves the analytics
 * tracker and Crashlytics objects at once, but hands over the ProductionTree provider itself, so
 * that object is created only when the application later calls get() on it. The fields are written
 * directly, so they must be accessible from this package.
 */
package com.galmera.galmera;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galmera.galmera.util.ProductionTree;
import com.galmera.galmera.util.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SBLApplication_MembersInjector implements MembersInjector<SBLApplication> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<ProductionTree> productionTreeProvider;

  public SBLApplication_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<ProductionTree> productionTreeProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.productionTreeProvider = productionTreeProvider;
  }

  public static MembersInjector<SBLApplication> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<ProductionTree> productionTreeProvider) {
    return new SBLApplication_MembersInjector(analyticsTrackerProvider, crashlyticsProvider, productionTreeProvider);
  }

  @Override
  public void injectMembers(SBLApplication instance) {
    // The order is tracker, then Crashlytics, then the provider. Each injectMembers call asks the
    // first two providers afresh, and a null provider field fails here with a
    // NullPointerException.
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectCrashlytics(instance, crashlyticsProvider.get());
    injectProductionTreeProvider(instance, productionTreeProvider);
  }

  public static void injectAnalyticsTracker(SBLApplication instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectCrashlytics(SBLApplication instance, FirebaseCrashlytics crashlytics) {
    instance.crashlytics = crashlytics;
  }

  /**
   * Takes a Provider rather than an instance, so the assignment creates no ProductionTree.
   */
  public static void injectProductionTreeProvider(SBLApplication instance,
      Provider<ProductionTree> productionTreeProvider) {
    instance.productionTreeProvider = productionTreeProvider;
  }
}
