/*
 * Supplies PreviewSpotsService to Dagger by calling the module's providePreviewSpotsService with a
 * Retrofit taken from its provider. The module instance is held for the factory's whole life,
 * while Retrofit is fetched again on each get(); create and the static provide method let callers
 * skip building the factory by hand.
 */
package com.galmera.galmera.preview.city.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PreviewSpotsServiceModule_ProvidePreviewSpotsServiceFactory implements Factory<PreviewSpotsService> {
  private final PreviewSpotsServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PreviewSpotsServiceModule_ProvidePreviewSpotsServiceFactory(
      PreviewSpotsServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PreviewSpotsService get() {
    return providePreviewSpotsService(module, retrofitProvider.get());
  }

  public static PreviewSpotsServiceModule_ProvidePreviewSpotsServiceFactory create(
      PreviewSpotsServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new PreviewSpotsServiceModule_ProvidePreviewSpotsServiceFactory(module, retrofitProvider);
  }

  public static PreviewSpotsService providePreviewSpotsService(PreviewSpotsServiceModule instance,
      Retrofit retrofit) {
    // A null from the module method is not returned: checkNotNull throws a NullPointerException
    // carrying this message instead.
    return Preconditions.checkNotNull(instance.providePreviewSpotsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
