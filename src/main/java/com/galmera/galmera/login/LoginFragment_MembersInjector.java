/*
 * Fills the analyticsTracker field of a LoginFragment under Dagger's MembersInjector contract. The
 * instance keeps one provider, and each injectMembers call asks it for a value and hands that
 * value to the static setter. Callers that already hold a tracker can call that setter directly.
 */
package com.galmera.galmera.login;

import com.galmera.galmera.util.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public LoginFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new LoginFragment_MembersInjector(analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  public static void injectAnalyticsTracker(LoginFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
