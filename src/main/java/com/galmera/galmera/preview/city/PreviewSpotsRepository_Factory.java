/*
 * Builds PreviewSpotsRepository objects for Dagger from a PreviewSpotsService provider. get
 * resolves the service and hands it to newInstance, which calls the repository constructor, so
 * each get call yields a new repository. create only wraps the provider.
 */
package com.galmera.galmera.preview.city;

import com.galmera.galmera.preview.city.api.PreviewSpotsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreviewSpotsRepository_Factory implements Factory<PreviewSpotsRepository> {
  private final Provider<PreviewSpotsService> serviceProvider;

  public PreviewSpotsRepository_Factory(Provider<PreviewSpotsService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PreviewSpotsRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static PreviewSpotsRepository_Factory create(
      Provider<PreviewSpotsService> serviceProvider) {
    return new PreviewSpotsRepository_Factory(serviceProvider);
  }

  public static PreviewSpotsRepository newInstance(PreviewSpotsService service) {
    return new PreviewSpotsRepository(service);
  }
}
