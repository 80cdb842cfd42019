/*
 * Builds BillingProviderImpl objects for Dagger from five providers: the Activity, the analytics
 * tracker, the BillingManager, the City and the LifecycleOwner. get resolves each provider once
 * per call and forwards the values to newInstance, which passes them to the constructor in the
 * same order. create only wraps the providers, and each get call builds a new BillingProviderImpl.
 */
package com.galmera.galmera.preview.billing;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.galmera.galmera.billing.BillingManager;
import com.galmera.galmera.data.model.City;
import com.galmera.galmera.util.analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingProviderImpl_Factory implements Factory<BillingProviderImpl> {
  private final Provider<Activity> activityProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<City> cityProvider;

  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  public BillingProviderImpl_Factory(Provider<Activity> activityProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BillingManager> billingManagerProvider, Provider<City> cityProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider) {
    this.activityProvider = activityProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.cityProvider = cityProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  @Override
  public BillingProviderImpl get() {
    // Providers are queried left to right, so if the Activity provider throws, the remaining
    // providers are never asked.
    return newInstance(activityProvider.get(), analyticsTrackerProvider.get(), billingManagerProvider.get(), cityProvider.get(), lifecycleOwnerProvider.get());
  }

  public static BillingProviderImpl_Factory create(Provider<Activity> activityProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BillingManager> billingManagerProvider, Provider<City> cityProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider) {
    return new BillingProviderImpl_Factory(activityProvider, analyticsTrackerProvider, billingManagerProvider, cityProvider, lifecycleOwnerProvider);
  }

  /**
   * The argument order must match the BillingProviderImpl constructor: activity, tracker, billing
   * manager, city, lifecycle owner. Each parameter has a distinct type, so a mismatch fails to
   * compile rather than silently swapping values.
   */
  public static BillingProviderImpl newInstance(Activity activity,
      AnalyticsTracker analyticsTracker, BillingManager billingManager, City city,
      LifecycleOwner lifecycleOwner) {
    return new BillingProviderImpl(activity, analyticsTracker, billingManager, city, lifecycleOwner);
  }
}
