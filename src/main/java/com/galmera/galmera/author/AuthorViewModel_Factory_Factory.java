/*
 * Supplies AuthorViewModel.Factory objects, each wrapping one AuthorViewModel that get() obtains
 * from the view model provider. Because get() calls that provider every time, two factories from
 * two calls each hold the view model returned by their own call.
 */
package com.galmera.galmera.author;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorViewModel_Factory_Factory implements Factory<AuthorViewModel.Factory> {
  private final Provider<AuthorViewModel> authorViewModelProvider;

  public AuthorViewModel_Factory_Factory(Provider<AuthorViewModel> authorViewModelProvider) {
    this.authorViewModelProvider = authorViewModelProvider;
  }

  @Override
  public AuthorViewModel.Factory get() {
    return newInstance(authorViewModelProvider.get());
  }

  public static AuthorViewModel_Factory_Factory create(
      Provider<AuthorViewModel> authorViewModelProvider) {
    return new AuthorViewModel_Factory_Factory(authorViewModelProvider);
  }

  public static AuthorViewModel.Factory newInstance(AuthorViewModel authorViewModel) {
    return new AuthorViewModel.Factory(authorViewModel);
  }
}
