/*
 * Builds a ConnectionContextHelper for Dagger: get() takes a Context from its provider and passes
 * it to newInstance, which calls the constructor; create wraps a provider.
 */
package com.galmera.galmera.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionContextHelper_Factory implements Factory<ConnectionContextHelper> {
  private final Provider<Context> contextProvider;

  public ConnectionContextHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionContextHelper get() {
    // A new helper is made on every call; nothing is cached here.
    return newInstance(contextProvider.get());
  }

  public static ConnectionContextHelper_Factory create(Provider<Context> contextProvider) {
    return new ConnectionContextHelper_Factory(contextProvider);
  }

  public static ConnectionContextHelper newInstance(Context context) {
    return new ConnectionContextHelper(context);
  }
}
