/*
 * Builds PreviewViewModel.Factory objects for Dagger. get asks the held provider for one
 * PreviewViewModel and wraps it in a new Factory, so each Factory carries the view model resolved
 * at that moment. create only wraps the provider.
 */
package com.galmera.galmera.preview.city;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreviewViewModel_Factory_Factory implements Factory<PreviewViewModel.Factory> {
  private final Provider<PreviewViewModel> viewModelProvider;

  public PreviewViewModel_Factory_Factory(Provider<PreviewViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public PreviewViewModel.Factory get() {
    return newInstance(viewModelProvider.get());
  }

  public static PreviewViewModel_Factory_Factory create(
      Provider<PreviewViewModel> viewModelProvider) {
    return new PreviewViewModel_Factory_Factory(viewModelProvider);
  }

  public static PreviewViewModel.Factory newInstance(PreviewViewModel viewModel) {
    return new PreviewViewModel.Factory(viewModel);
  }
}
