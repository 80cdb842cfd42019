/*
 * Injects an AboutActivity's analytics tracker and initialization helper, following Dagger's
 * MembersInjector contract. The two providers are kept from the constructor or create(). Each
 * injectMembers call resolves both with get() and writes the results straight into the activity's
 * fields through the static inject methods, which can also be called alone to set just one field.
 */
package com.galmera.galmera.about;

import com.galmera.galmera.initialization.ZentatecInitializationHelper;
import com.galmera.galmera.util.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ZentatecInitializationHelper> zentatecInitializationHelperProvider;

  public AboutActivity_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ZentatecInitializationHelper> zentatecInitializationHelperProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.zentatecInitializationHelperProvider = zentatecInitializationHelperProvider;
  }

  public static MembersInjector<AboutActivity> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ZentatecInitializationHelper> zentatecInitializationHelperProvider) {
    return new AboutActivity_MembersInjector(analyticsTrackerProvider, zentatecInitializationHelperProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // The tracker is set first and the helper second. Both values are assigned as returned, with
    // no null check, so a null from a provider leaves that field null.
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectZentatecInitializationHelper(instance, zentatecInitializationHelperProvider.get());
  }

  public static void injectAnalyticsTracker(AboutActivity instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectZentatecInitializationHelper(AboutActivity instance,
      ZentatecInitializationHelper zentatecInitializationHelper) {
    instance.zentatecInitializationHelper = zentatecInitializationHelper;
  }
}
