/*
 * Builds SpottedApiHelper objects from seven providers: AuthorApi, Context, FileDownloader, Gson,
 * OkHttpClient, ApplicationSettings and SpotManager. create only stores the providers; get
 * resolves every one of them on each call and hands the results to newInstance, which calls the
 * constructor in that argument order. Whether the resulting helpers share any of these objects is
 * decided by the providers' own scoping, since this factory keeps no instances.
 */
package com.galmera.galmera.download;

import android.content.Context;

import com.google.gson.Gson;
import com.galmera.galmera.data.SpotManager;
import com.galmera.galmera.util.settings.ApplicationSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SpottedApiHelper_Factory implements Factory<SpottedApiHelper> {
  /**
   * Supplies the AuthorApi the helper receives alongside its own FileDownloader and OkHttpClient.
   */
  private final Provider<AuthorApi> authorApiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FileDownloader> fileDownloaderProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<ApplicationSettings> settingsProvider;

  private final Provider<SpotManager> spotManagerProvider;

  public SpottedApiHelper_Factory(
      Provider<AuthorApi> authorApiProvider,
      Provider<Context> contextProvider,
      Provider<FileDownloader> fileDownloaderProvider,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<ApplicationSettings> settingsProvider,
      Provider<SpotManager> spotManagerProvider) {
    this.authorApiProvider = authorApiProvider;
    this.contextProvider = contextProvider;
    this.fileDownloaderProvider = fileDownloaderProvider;
    this.gsonProvider = gsonProvider;
    this.httpClientProvider = httpClientProvider;
    this.settingsProvider = settingsProvider;
    this.spotManagerProvider = spotManagerProvider;
  }

  @Override
  public SpottedApiHelper get() {
    // Resolution happens per call and in declaration order; nothing is held between calls apart
    // from the providers.
    return newInstance(
        authorApiProvider.get(),
        contextProvider.get(),
        fileDownloaderProvider.get(),
        gsonProvider.get(),
        httpClientProvider.get(),
        settingsProvider.get(),
        spotManagerProvider.get());
  }

  public static SpottedApiHelper_Factory create(
      Provider<AuthorApi> authorApiProvider,
      Provider<Context> contextProvider,
      Provider<FileDownloader> fileDownloaderProvider,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<ApplicationSettings> settingsProvider,
      Provider<SpotManager> spotManagerProvider) {
    return new SpottedApiHelper_Factory(
        authorApiProvider,
        contextProvider,
        fileDownloaderProvider,
        gsonProvider,
        httpClientProvider,
        settingsProvider,
        spotManagerProvider);
  }

  /** Proxies {@link SpottedApiHelper#SpottedApiHelper} */
  public static SpottedApiHelper newInstance(
      AuthorApi authorApi,
      Context context,
      FileDownloader fileDownloader,
      Gson gson,
      OkHttpClient httpClient,
      ApplicationSettings settings,
      SpotManager spotManager) {
    // All seven parameter types differ, so an order mismatch with the SpottedApiHelper constructor
    // fails to compile rather than passing wrong values.
    return new SpottedApiHelper(
        authorApi, context, fileDownloader, gson, httpClient, settings, spotManager);
  }
}
