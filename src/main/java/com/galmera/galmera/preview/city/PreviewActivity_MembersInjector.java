/*
 * Fills two fields of a PreviewActivity under Dagger's MembersInjector contract: the analytics
 * tracker and the BillingProvider. injectMembers reads one value from each held provider and hands
 * it to the matching static setter. The setters can also be called on their own with values
 * already in hand.
 */
package com.galmera.galmera.preview.city;

import com.galmera.galmera.preview.billing.BillingProvider;
import com.galmera.galmera.util.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewActivity_MembersInjector implements MembersInjector<PreviewActivity> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BillingProvider> billingProvider;

  public PreviewActivity_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BillingProvider> billingProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.billingProvider = billingProvider;
  }

  public static MembersInjector<PreviewActivity> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BillingProvider> billingProvider) {
    return new PreviewActivity_MembersInjector(analyticsTrackerProvider, billingProvider);
  }

  @Override
  public void injectMembers(PreviewActivity instance) {
    // The tracker is set before the billing provider, so if resolving the billing provider throws,
    // the tracker field is already filled.
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectBillingProvider(instance, billingProvider.get());
  }

  public static void injectAnalyticsTracker(PreviewActivity instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectBillingProvider(PreviewActivity instance,
      BillingProvider billingProvider) {
    instance.billingProvider = billingProvider;
  }
}
