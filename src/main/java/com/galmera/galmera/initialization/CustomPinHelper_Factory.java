/*
 * Supplies CustomPinHelper instances from an Android Context taken from a provider on every get()
 * call. The factory keeps only the provider and no Context of its own, so it holds no Context
 * reference between calls.
 */
package com.galmera.galmera.initialization;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomPinHelper_Factory implements Factory<CustomPinHelper> {
  private final Provider<Context> contextProvider;

  public CustomPinHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomPinHelper get() {
    return newInstance(contextProvider.get());
  }

  public static CustomPinHelper_Factory create(Provider<Context> contextProvider) {
    return new CustomPinHelper_Factory(contextProvider);
  }

  public static CustomPinHelper newInstance(Context context) {
    return new CustomPinHelper(context);
  }
}
