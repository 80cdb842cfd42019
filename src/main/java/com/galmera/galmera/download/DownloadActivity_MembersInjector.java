/*
 * Sets the presenter field of a DownloadActivity from a provider of DownloadContract.Presenter;
 * injectMembers resolves the provider once per call, so each injected activity receives whatever
 * that provider yields at that moment.
 */
package com.galmera.galmera.download;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadActivity_MembersInjector implements MembersInjector<DownloadActivity> {
  private final Provider<DownloadContract.Presenter> presenterProvider;

  public DownloadActivity_MembersInjector(Provider<DownloadContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DownloadActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<DownloadActivity> create(
      Provider<DownloadContract.Presenter> presenterProvider) {
    return new DownloadActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(DownloadActivity instance, DownloadContract.Presenter presenter) {
    // Direct field write, which needs presenter to be visible within this package.
    instance.presenter = presenter;
  }
}
