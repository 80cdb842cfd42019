/*
 * Produces FileDownloader instances by resolving an OkHttpClient provider on each get call and
 * passing the client through newInstance, which lets callers outside the package build one
 * although the constructor is package-private.
 */
package com.galmera.galmera.download;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class FileDownloader_Factory implements Factory<FileDownloader> {
  private final Provider<OkHttpClient> httpClientProvider;

  public FileDownloader_Factory(Provider<OkHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public FileDownloader get() {
    return newInstance(httpClientProvider.get());
  }

  public static FileDownloader_Factory create(Provider<OkHttpClient> httpClientProvider) {
    return new FileDownloader_Factory(httpClientProvider);
  }

  /** Proxies {@link FileDownloader#FileDownloader} */
  public static FileDownloader newInstance(OkHttpClient httpClient) {
    return new FileDownloader(httpClient);
  }
}
