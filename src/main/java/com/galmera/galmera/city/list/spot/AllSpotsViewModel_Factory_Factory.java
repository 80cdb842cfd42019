/*
 * Wraps a single AllSpotsViewModel in an AllSpotsViewModel.Factory. Each get() pulls one view
 * model from its provider and passes it to the Factory constructor, so the wrapper holds whatever
 * object that provider returned at that moment.
 */
package com.galmera.galmera.city.list.spot;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllSpotsViewModel_Factory_Factory implements Factory<AllSpotsViewModel.Factory> {
  private final Provider<AllSpotsViewModel> viewModelProvider;

  public AllSpotsViewModel_Factory_Factory(Provider<AllSpotsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public AllSpotsViewModel.Factory get() {
    return newInstance(viewModelProvider.get());
  }

  public static AllSpotsViewModel_Factory_Factory create(
      Provider<AllSpotsViewModel> viewModelProvider) {
    return new AllSpotsViewModel_Factory_Factory(viewModelProvider);
  }

  public static AllSpotsViewModel.Factory newInstance(AllSpotsViewModel viewModel) {
    return new AllSpotsViewModel.Factory(viewModel);
  }
}
