/*
 * Fills the two injectable fields of an already constructed VenueListFragment: injectMembers pulls
 * one DelegateAdapter and one VenueListPresenter from its providers and assigns them directly,
 * adapter first, then presenter. The static inject methods let a caller set either field alone
 * from a ready value, without a provider.
 */
package com.galmera.galmera.city.list.venue;

import com.galmera.galmera.util.recyclerview.DelegateAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VenueListFragment_MembersInjector implements MembersInjector<VenueListFragment> {
  private final Provider<DelegateAdapter> delegateAdapterProvider;

  private final Provider<VenueListPresenter> presenterProvider;

  public VenueListFragment_MembersInjector(Provider<DelegateAdapter> delegateAdapterProvider,
      Provider<VenueListPresenter> presenterProvider) {
    this.delegateAdapterProvider = delegateAdapterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VenueListFragment> create(
      Provider<DelegateAdapter> delegateAdapterProvider,
      Provider<VenueListPresenter> presenterProvider) {
    return new VenueListFragment_MembersInjector(delegateAdapterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(VenueListFragment instance) {
    injectDelegateAdapter(instance, delegateAdapterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectDelegateAdapter(VenueListFragment instance,
      DelegateAdapter delegateAdapter) {
    instance.delegateAdapter = delegateAdapter;
  }

  public static void injectPresenter(VenueListFragment instance, VenueListPresenter presenter) {
    instance.presenter = presenter;
  }
}
