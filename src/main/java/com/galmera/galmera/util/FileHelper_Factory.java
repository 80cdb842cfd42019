/*
 * Builds a FileHelper for Dagger from the Context its provider supplies; newInstance calls the
 * constructor and create wraps a provider.
 */
package com.galmera.galmera.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileHelper_Factory implements Factory<FileHelper> {
  private final Provider<Context> contextProvider;

  public FileHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileHelper get() {
    // Each get() call constructs a separate FileHelper.
    return newInstance(contextProvider.get());
  }

  public static FileHelper_Factory create(Provider<Context> contextProvider) {
    return new FileHelper_Factory(contextProvider);
  }

  public static FileHelper newInstance(Context context) {
    return new FileHelper(context);
  }
}
