/*
 * Builds UserManager objects for Dagger. The factory keeps providers for the API helper and the
 * SharedPreferences, and get resolves both and passes them to newInstance, which calls the
 * constructor. create wraps the providers, and newInstance builds a UserManager from values
 * already in hand.
 */
package com.galmera.galmera.login;

import android.content.SharedPreferences;

import com.galmera.galmera.download.SpottedApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserManager_Factory implements Factory<UserManager> {
  private final Provider<SpottedApiHelper> apiHelperProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public UserManager_Factory(Provider<SpottedApiHelper> apiHelperProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserManager get() {
    // The API helper is resolved before the preferences, in constructor argument order.
    return newInstance(apiHelperProvider.get(), preferencesProvider.get());
  }

  public static UserManager_Factory create(Provider<SpottedApiHelper> apiHelperProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new UserManager_Factory(apiHelperProvider, preferencesProvider);
  }

  public static UserManager newInstance(SpottedApiHelper apiHelper, SharedPreferences preferences) {
    return new UserManager(apiHelper, preferences);
  }
}
