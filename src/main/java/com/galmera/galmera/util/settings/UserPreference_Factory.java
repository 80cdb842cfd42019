/*
 * Supplies UserPreference objects to the injection graph. On every get() it resolves an
 * ApplicationSettings from its provider and hands it to the UserPreference constructor via
 * newInstance.
 */
package com.galmera.galmera.util.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPreference_Factory implements Factory<UserPreference> {
  private final Provider<ApplicationSettings> applicationSettingsProvider;

  public UserPreference_Factory(Provider<ApplicationSettings> applicationSettingsProvider) {
    this.applicationSettingsProvider = applicationSettingsProvider;
  }

  @Override
  public UserPreference get() {
    return newInstance(applicationSettingsProvider.get());
  }

  public static UserPreference_Factory create(Provider<ApplicationSettings> applicationSettingsProvider) {
    return new UserPreference_Factory(applicationSettingsProvider);
  }

  /**
   * Static entry that builds a UserPreference from an ApplicationSettings already in hand, with no
   * provider lookup.
   */
  public static UserPreference newInstance(ApplicationSettings applicationSettings) {
    return new UserPreference(applicationSettings);
  }
}
