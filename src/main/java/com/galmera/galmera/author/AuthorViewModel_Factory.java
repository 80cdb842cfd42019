/*
 * Creates AuthorViewModel instances for Dagger from an author repository, a city and a UserName.
 * get() asks all three providers for their current values and passes them to the view model
 * constructor, so each call yields a new view model built from whatever the providers return at
 * that moment.
 */
package com.galmera.galmera.author;

import com.galmera.galmera.data.model.City;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorViewModel_Factory implements Factory<AuthorViewModel> {
  private final Provider<AuthorRepository> authorRepositoryProvider;

  private final Provider<City> cityProvider;

  private final Provider<UserName> userNameProvider;

  public AuthorViewModel_Factory(Provider<AuthorRepository> authorRepositoryProvider,
      Provider<City> cityProvider, Provider<UserName> userNameProvider) {
    this.authorRepositoryProvider = authorRepositoryProvider;
    this.cityProvider = cityProvider;
    this.userNameProvider = userNameProvider;
  }

  @Override
  public AuthorViewModel get() {
    return newInstance(authorRepositoryProvider.get(), cityProvider.get(), userNameProvider.get());
  }

  public static AuthorViewModel_Factory create(Provider<AuthorRepository> authorRepositoryProvider,
      Provider<City> cityProvider, Provider<UserName> userNameProvider) {
    return new AuthorViewModel_Factory(authorRepositoryProvider, cityProvider, userNameProvider);
  }

  /**
   * Builds a view model from concrete values with no providers involved, for callers that already
   * hold all three dependencies.
   */
  public static AuthorViewModel newInstance(AuthorRepository authorRepository, City city,
      UserName userName) {
    return new AuthorViewModel(authorRepository, city, userName);
  }
}
