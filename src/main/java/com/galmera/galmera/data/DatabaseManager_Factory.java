/*
 * Builds a DatabaseManager for Dagger: get() takes a Context from its provider and hands it to
 * newInstance, which calls the constructor.
 */
package com.galmera.galmera.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseManager_Factory implements Factory<DatabaseManager> {
  private final Provider<Context> contextProvider;

  public DatabaseManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseManager get() {
    // The provider is asked on each call and nothing is cached, so each get() yields a new
    // DatabaseManager.
    return newInstance(contextProvider.get());
  }

  public static DatabaseManager_Factory create(Provider<Context> contextProvider) {
    return new DatabaseManager_Factory(contextProvider);
  }

  public static DatabaseManager newInstance(Context context) {
    return new DatabaseManager(context);
  }
}
