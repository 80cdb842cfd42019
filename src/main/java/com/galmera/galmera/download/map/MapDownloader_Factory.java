/*
 * Supplies MapDownloader instances to a Dagger graph by taking a FileDownloader and a
 * ZentatecApiClient from two providers and passing them to the MapDownloader constructor. create()
 * and the constructor only store the providers. get() resolves them and hands the values to
 * newInstance(), which can also be called directly when both dependencies are already in hand.
 */
package com.galmera.galmera.download.map;

import com.galmera.galmera.download.FileDownloader;
import com.galmera.galmera.zentatec.ZentatecApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapDownloader_Factory implements Factory<MapDownloader> {
  private final Provider<FileDownloader> fileDownloaderProvider;

  private final Provider<ZentatecApiClient> zentatecApiClientProvider;

  public MapDownloader_Factory(Provider<FileDownloader> fileDownloaderProvider,
      Provider<ZentatecApiClient> zentatecApiClientProvider) {
    this.fileDownloaderProvider = fileDownloaderProvider;
    this.zentatecApiClientProvider = zentatecApiClientProvider;
  }

  @Override
  public MapDownloader get() {
    // Java evaluates the arguments left to right, so the file downloader provider is asked first.
    // If that call throws, the client provider is never reached and no MapDownloader is built.
    return newInstance(fileDownloaderProvider.get(), zentatecApiClientProvider.get());
  }

  public static MapDownloader_Factory create(Provider<FileDownloader> fileDownloaderProvider,
      Provider<ZentatecApiClient> zentatecApiClientProvider) {
    return new MapDownloader_Factory(fileDownloaderProvider, zentatecApiClientProvider);
  }

  public static MapDownloader newInstance(FileDownloader fileDownloader,
      ZentatecApiClient zentatecApiClient) {
    return new MapDownloader(fileDownloader, zentatecApiClient);
  }
}
