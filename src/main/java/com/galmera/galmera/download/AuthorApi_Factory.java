/*
 * Builds AuthorApi instances for Dagger from four providers: settings, an Android Context, a
 * FileDownloader and an OkHttpClient. create only stores the providers, get resolves them, and
 * newInstance is the one place that calls the AuthorApi constructor, passing the values in that
 * fixed order. A change to that constructor's parameters must therefore be mirrored in the fields,
 * both parameter lists and the newInstance call.
 */
package com.galmera.galmera.download;

import android.content.Context;

import com.galmera.galmera.util.settings.ApplicationSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AuthorApi_Factory implements Factory<AuthorApi> {
  private final Provider<ApplicationSettings> settingsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FileDownloader> fileDownloaderProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public AuthorApi_Factory(
      Provider<ApplicationSettings> settingsProvider,
      Provider<Context> contextProvider,
      Provider<FileDownloader> fileDownloaderProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
    this.fileDownloaderProvider = fileDownloaderProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public AuthorApi get() {
    // Every call resolves all four providers again, so whether two AuthorApi objects share a
    // client or downloader depends on how those providers are scoped, not on this factory.
    return newInstance(
        settingsProvider.get(),
        contextProvider.get(),
        fileDownloaderProvider.get(),
        httpClientProvider.get());
  }

  public static AuthorApi_Factory create(
      Provider<ApplicationSettings> settingsProvider,
      Provider<Context> contextProvider,
      Provider<FileDownloader> fileDownloaderProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new AuthorApi_Factory(
        settingsProvider, contextProvider, fileDownloaderProvider, httpClientProvider);
  }

  /** Proxies {@link AuthorApi#AuthorApi} */
  public static AuthorApi newInstance(
      ApplicationSettings settings,
      Context context,
      FileDownloader fileDownloader,
      OkHttpClient httpClient) {
    return new AuthorApi(settings, context, fileDownloader, httpClient);
  }
}
