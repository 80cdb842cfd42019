package com.galmera.galmera.city.details;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Wraps a DetailViewModel in a DetailViewModel.Factory. Each get() pulls a fresh view model from
 * the provider and passes that one instance to the wrapper's constructor.
 */
public final class DetailViewModel_Factory_Factory implements Factory<DetailViewModel.Factory> {
  private final Provider<DetailViewModel> viewModelProvider;

  public DetailViewModel_Factory_Factory(Provider<DetailViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public DetailViewModel.Factory get() {
    return newInstance(viewModelProvider.get());
  }

  public static DetailViewModel_Factory_Factory create(
      Provider<DetailViewModel> viewModelProvider) {
    return new DetailViewModel_Factory_Factory(viewModelProvider);
  }

  public static DetailViewModel.Factory newInstance(DetailViewModel viewModel) {
    return new DetailViewModel.Factory(viewModel);
  }
}
