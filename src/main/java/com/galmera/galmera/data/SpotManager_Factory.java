/*
 * Builds SpotManager objects for Dagger around a DatabaseManager. get() asks the provider each
 * time, and newInstance() wraps a DatabaseManager the caller already holds.
 */
package com.galmera.galmera.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpotManager_Factory implements Factory<SpotManager> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  public SpotManager_Factory(Provider<DatabaseManager> databaseManagerProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public SpotManager get() {
    return newInstance(databaseManagerProvider.get());
  }

  public static SpotManager_Factory create(
      Provider<DatabaseManager> databaseManagerProvider) {
    return new SpotManager_Factory(databaseManagerProvider);
  }

  public static SpotManager newInstance(DatabaseManager databaseManager) {
    return new SpotManager(databaseManager);
  }
}
