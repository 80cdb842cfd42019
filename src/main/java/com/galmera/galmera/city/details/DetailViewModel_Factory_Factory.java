package com.galmera.galmera.city.details;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Wraps the DetailViewModel provider in a DetailViewModel.Factory, which pulls a view model from
 * it only when its store asks for one.
 */
public final class DetailViewModel_Factory_Factory implements Factory<DetailViewModel.Factory> {
  private final Provider<DetailViewModel> viewModelProvider;

  public DetailViewModel_Factory_Factory(Provider<DetailViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public DetailViewModel.Factory get() {
    return newInstance(viewModelProvider);
  }

  public static DetailViewModel_Factory_Factory create(
      Provider<DetailViewModel> viewModelProvider) {
    return new DetailViewModel_Factory_Factory(viewModelProvider);
  }

  public static DetailViewModel.Factory newInstance(Provider<DetailViewModel> viewModel) {
    return new DetailViewModel.Factory(viewModel);
  }
}
