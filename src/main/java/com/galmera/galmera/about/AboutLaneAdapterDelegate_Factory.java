/*
 * Builds AboutLaneAdapterDelegate objects for Dagger from two providers. get() resolves the click
 * listener immediately, but passes the DelegateAdapter provider unresolved, so the delegate
 * fetches its adapter only when it calls get() on that provider.
 */
package com.galmera.galmera.about;

import com.galmera.galmera.util.recyclerview.DelegateAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutLaneAdapterDelegate_Factory implements Factory<AboutLaneAdapterDelegate> {
  private final Provider<DelegateAdapter> delegateAdapterProvider;

  private final Provider<AboutLaneClickListener> aboutLaneClickListenerProvider;

  public AboutLaneAdapterDelegate_Factory(Provider<DelegateAdapter> delegateAdapterProvider,
      Provider<AboutLaneClickListener> aboutLaneClickListenerProvider) {
    this.delegateAdapterProvider = delegateAdapterProvider;
    this.aboutLaneClickListenerProvider = aboutLaneClickListenerProvider;
  }

  @Override
  public AboutLaneAdapterDelegate get() {
    // Each call makes a new delegate. Only the listener provider is queried here; the adapter
    // provider is passed along as is.
    return newInstance(delegateAdapterProvider, aboutLaneClickListenerProvider.get());
  }

  public static AboutLaneAdapterDelegate_Factory create(
      Provider<DelegateAdapter> delegateAdapterProvider,
      Provider<AboutLaneClickListener> aboutLaneClickListenerProvider) {
    return new AboutLaneAdapterDelegate_Factory(delegateAdapterProvider, aboutLaneClickListenerProvider);
  }

  public static AboutLaneAdapterDelegate newInstance(
      Provider<DelegateAdapter> delegateAdapterProvider,
      AboutLaneClickListener aboutLaneClickListener) {
    return new AboutLaneAdapterDelegate(delegateAdapterProvider, aboutLaneClickListener);
  }
}
