/*
 * Builds AnalyticsTracker instances for the dependency graph from three providers: the
 * Application, FirebaseAnalytics and UserManager. get resolves each provider at call time and
 * constructs a new tracker, so this factory itself does no caching despite the class being marked
 * singleton. newInstance lets callers construct the tracker directly from values they already
 * hold.
 */
package com.galmera.galmera.util.analytics;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galmera.galmera.login.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsTracker_Factory implements Factory<AnalyticsTracker> {
    private final Provider<Application> applicationProvider;

    private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    private final Provider<UserManager> userManagerProvider;

    public AnalyticsTracker_Factory(Provider<Application> applicationProvider,
            Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
            Provider<UserManager> userManagerProvider) {
        this.applicationProvider = applicationProvider;
        this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public AnalyticsTracker get() {
        // Providers are read in constructor parameter order, and a new tracker is made on each
        // call.
        return newInstance(applicationProvider.get(), firebaseAnalyticsProvider.get(), userManagerProvider.get());
    }

    public static AnalyticsTracker_Factory create(Provider<Application> applicationProvider,
            Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
            Provider<UserManager> userManagerProvider) {
        return new AnalyticsTracker_Factory(applicationProvider, firebaseAnalyticsProvider, userManagerProvider);
    }

    public static AnalyticsTracker newInstance(Application context,
            FirebaseAnalytics firebaseAnalytics, UserManager userManager) {
        return new AnalyticsTracker(context, firebaseAnalytics, userManager);
    }
}
