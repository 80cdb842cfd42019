/*
 * Produces CitiesViewModel.Factory objects by taking a CitiesViewModel from its provider and
 * wrapping it. Because the view model is fetched inside get(), each Factory wraps whichever
 * instance the provider returns on that call.
 */
package com.galmera.galmera.cities.splash;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CitiesViewModel_Factory_Factory implements Factory<CitiesViewModel.Factory> {
  private final Provider<CitiesViewModel> viewModelProvider;

  public CitiesViewModel_Factory_Factory(Provider<CitiesViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public CitiesViewModel.Factory get() {
    return newInstance(viewModelProvider.get());
  }

  public static CitiesViewModel_Factory_Factory create(
      Provider<CitiesViewModel> viewModelProvider) {
    return new CitiesViewModel_Factory_Factory(viewModelProvider);
  }

  public static CitiesViewModel.Factory newInstance(CitiesViewModel viewModel) {
    return new CitiesViewModel.Factory(viewModel);
  }
}
