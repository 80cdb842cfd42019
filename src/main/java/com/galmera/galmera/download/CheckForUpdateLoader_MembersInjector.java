/*
 * Fills the two injected fields of a CheckForUpdateLoader, the SpottedApiHelper first and the
 * SpotManager second, each taken from its own provider. injectMembers resolves both providers on
 * each call and delegates to the static setters, which other code can also call directly to set a
 * single field without going through the providers.
 */
package com.galmera.galmera.download;

import com.galmera.galmera.data.SpotManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckForUpdateLoader_MembersInjector implements MembersInjector<CheckForUpdateLoader> {
  private final Provider<SpottedApiHelper> mSpottedApiHelperProvider;
  private final Provider<SpotManager> mSpotManagerProvider;

  public CheckForUpdateLoader_MembersInjector(
      Provider<SpottedApiHelper> mSpottedApiHelperProvider,
      Provider<SpotManager> mSpotManagerProvider) {
    this.mSpottedApiHelperProvider = mSpottedApiHelperProvider;
    this.mSpotManagerProvider = mSpotManagerProvider;
  }

  @Override
  public void injectMembers(CheckForUpdateLoader instance) {
    injectMSpottedApiHelper(instance, mSpottedApiHelperProvider.get());
    injectMSpotManager(instance, mSpotManagerProvider.get());
  }

  public static MembersInjector<CheckForUpdateLoader> create(
      Provider<SpottedApiHelper> mSpottedApiHelperProvider,
      Provider<SpotManager> mSpotManagerProvider) {
    return new CheckForUpdateLoader_MembersInjector(
        mSpottedApiHelperProvider, mSpotManagerProvider);
  }

  public static void injectMSpottedApiHelper(
      CheckForUpdateLoader instance, SpottedApiHelper mSpottedApiHelper) {
    // Writes the field directly, so the field must stay visible to this package for this to
    // compile.
    instance.mSpottedApiHelper = mSpottedApiHelper;
  }

  public static void injectMSpotManager(CheckForUpdateLoader instance, SpotManager mSpotManager) {
    instance.mSpotManager = mSpotManager;
  }
}
