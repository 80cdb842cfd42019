/*
 * Fills the DelegateAdapter and FourSquareApi fields of an already created VenueSearchActivity,
 * since the activity is not built through an injectable constructor. injectMembers takes one value
 * from each provider and hands it to the static setters. Those setters write the fields directly,
 * so the fields must stay visible from this package.
 */
package com.galmera.galmera.city.venuesearch;

import com.galmera.galmera.util.recyclerview.DelegateAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VenueSearchActivity_MembersInjector implements MembersInjector<VenueSearchActivity> {
  private final Provider<DelegateAdapter> delegateAdapterProvider;

  private final Provider<FourSquareApi> fourSquareApiProvider;

  public VenueSearchActivity_MembersInjector(
      Provider<DelegateAdapter> delegateAdapterProvider,
      Provider<FourSquareApi> fourSquareApiProvider) {
    this.delegateAdapterProvider = delegateAdapterProvider;
    this.fourSquareApiProvider = fourSquareApiProvider;
  }

  public static MembersInjector<VenueSearchActivity> create(
      Provider<DelegateAdapter> delegateAdapterProvider,
      Provider<FourSquareApi> fourSquareApiProvider) {
    return new VenueSearchActivity_MembersInjector(delegateAdapterProvider, fourSquareApiProvider);
  }

  @Override
  public void injectMembers(VenueSearchActivity instance) {
    // The adapter is set before the API, and each call asks both providers again, so injecting the
    // same activity twice overwrites both fields with whatever the providers return then.
    injectDelegateAdapter(instance, delegateAdapterProvider.get());
    injectFourSquareApi(instance, fourSquareApiProvider.get());
  }

  public static void injectDelegateAdapter(VenueSearchActivity instance,
      DelegateAdapter delegateAdapter) {
    instance.delegateAdapter = delegateAdapter;
  }

  public static void injectFourSquareApi(VenueSearchActivity instance,
      FourSquareApi fourSquareApi) {
    instance.fourSquareApi = fourSquareApi;
  }
}
