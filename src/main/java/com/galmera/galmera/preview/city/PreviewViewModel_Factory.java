/*
 * Builds PreviewViewModel objects for Dagger from a City provider and a PreviewSpotsRepository
 * provider. get resolves the city first and then the repository, and passes both to newInstance,
 * which calls the constructor. create wraps the providers, and newInstance serves callers that
 * already hold both values.
 */
package com.galmera.galmera.preview.city;

import com.galmera.galmera.data.model.City;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreviewViewModel_Factory implements Factory<PreviewViewModel> {
  private final Provider<City> cityProvider;

  private final Provider<PreviewSpotsRepository> repositoryProvider;

  public PreviewViewModel_Factory(Provider<City> cityProvider,
      Provider<PreviewSpotsRepository> repositoryProvider) {
    this.cityProvider = cityProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PreviewViewModel get() {
    return newInstance(cityProvider.get(), repositoryProvider.get());
  }

  public static PreviewViewModel_Factory create(Provider<City> cityProvider,
      Provider<PreviewSpotsRepository> repositoryProvider) {
    return new PreviewViewModel_Factory(cityProvider, repositoryProvider);
  }

  public static PreviewViewModel newInstance(City city, PreviewSpotsRepository repository) {
    return new PreviewViewModel(city, repository);
  }
}
