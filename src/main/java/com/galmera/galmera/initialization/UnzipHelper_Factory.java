/*
 * Supplies UnzipHelper instances to the initialization code by combining an Android Context, a
 * CustomPinHelper and a ZentatecApiClient. create() and the constructor only store the three
 * providers. The work happens in get(), which forwards the resolved values to newInstance() and
 * from there to the UnzipHelper constructor.
 */
package com.galmera.galmera.initialization;

import android.content.Context;

import com.galmera.galmera.zentatec.ZentatecApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an UnzipHelper from a Context, a CustomPinHelper and a ZentatecApiClient, resolving each
 * provider anew on every get() call.
 */
public final class UnzipHelper_Factory implements Factory<UnzipHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<CustomPinHelper> customPinHelperProvider;

  private final Provider<ZentatecApiClient> zentatecApiClientProvider;

  public UnzipHelper_Factory(Provider<Context> contextProvider,
      Provider<CustomPinHelper> customPinHelperProvider,
      Provider<ZentatecApiClient> zentatecApiClientProvider) {
    this.contextProvider = contextProvider;
    this.customPinHelperProvider = customPinHelperProvider;
    this.zentatecApiClientProvider = zentatecApiClientProvider;
  }

  @Override
  public UnzipHelper get() {
    // If the bound CustomPinHelper provider is CustomPinHelper_Factory, it asks for a Context as
    // well, so one call here can trigger two Context lookups. The arguments are evaluated left to
    // right in the order listed.
    return newInstance(contextProvider.get(), customPinHelperProvider.get(), zentatecApiClientProvider.get());
  }

  public static UnzipHelper_Factory create(Provider<Context> contextProvider,
      Provider<CustomPinHelper> customPinHelperProvider,
      Provider<ZentatecApiClient> zentatecApiClientProvider) {
    return new UnzipHelper_Factory(contextProvider, customPinHelperProvider, zentatecApiClientProvider);
  }

  /**
   * Parameter order matches the UnzipHelper constructor, and the three arguments are passed
   * through unchanged.
   */
  public static UnzipHelper newInstance(Context context, CustomPinHelper customPinHelper,
      ZentatecApiClient zentatecApiClient) {
    return new UnzipHelper(context, customPinHelper, zentatecApiClient);
  }
}
