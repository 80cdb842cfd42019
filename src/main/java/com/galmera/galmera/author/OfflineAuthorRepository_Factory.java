/*
 * Creates OfflineAuthorRepository instances for Dagger from a FileHelper and a Gson instance. Each
 * get() queries both providers and constructs a new repository. newInstance does the same from
 * concrete values, and create() builds this factory from the two providers.
 */
package com.galmera.galmera.author;

import com.google.gson.Gson;
import com.galmera.galmera.util.FileHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineAuthorRepository_Factory implements Factory<OfflineAuthorRepository> {
  private final Provider<FileHelper> fileHelperProvider;

  private final Provider<Gson> gsonProvider;

  public OfflineAuthorRepository_Factory(Provider<FileHelper> fileHelperProvider,
      Provider<Gson> gsonProvider) {
    this.fileHelperProvider = fileHelperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OfflineAuthorRepository get() {
    return newInstance(fileHelperProvider.get(), gsonProvider.get());
  }

  public static OfflineAuthorRepository_Factory create(Provider<FileHelper> fileHelperProvider,
      Provider<Gson> gsonProvider) {
    return new OfflineAuthorRepository_Factory(fileHelperProvider, gsonProvider);
  }

  public static OfflineAuthorRepository newInstance(FileHelper fileHelper, Gson gson) {
    return new OfflineAuthorRepository(fileHelper, gson);
  }
}
