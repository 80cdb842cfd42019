/*
 * Creates OnlineAuthorRepository instances for Dagger from four dependencies: application
 * settings, the author API, a FileHelper and Gson. The providers are kept from construction, and
 * each get() resolves all four and passes them to newInstance, which calls the repository
 * constructor.
 */
package com.galmera.galmera.author;

import com.google.gson.Gson;
import com.galmera.galmera.download.AuthorApi;
import com.galmera.galmera.util.FileHelper;
import com.galmera.galmera.util.settings.ApplicationSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnlineAuthorRepository_Factory implements Factory<OnlineAuthorRepository> {
  private final Provider<ApplicationSettings> applicationSettingsProvider;

  private final Provider<AuthorApi> authorApiProvider;

  private final Provider<FileHelper> fileHelperProvider;

  private final Provider<Gson> gsonProvider;

  public OnlineAuthorRepository_Factory(Provider<ApplicationSettings> applicationSettingsProvider,
      Provider<AuthorApi> authorApiProvider, Provider<FileHelper> fileHelperProvider,
      Provider<Gson> gsonProvider) {
    this.applicationSettingsProvider = applicationSettingsProvider;
    this.authorApiProvider = authorApiProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OnlineAuthorRepository get() {
    // Providers are queried in constructor order: settings, API, file helper, Gson. If any of them
    // throws, construction stops and no repository is returned.
    return newInstance(applicationSettingsProvider.get(), authorApiProvider.get(), fileHelperProvider.get(), gsonProvider.get());
  }

  public static OnlineAuthorRepository_Factory create(
      Provider<ApplicationSettings> applicationSettingsProvider,
      Provider<AuthorApi> authorApiProvider, Provider<FileHelper> fileHelperProvider,
      Provider<Gson> gsonProvider) {
    return new OnlineAuthorRepository_Factory(applicationSettingsProvider, authorApiProvider, fileHelperProvider, gsonProvider);
  }

  /**
   * The parameter order matches the repository constructor. The four parameters all have different
   * types, so any reordering fails to compile.
   */
  public static OnlineAuthorRepository newInstance(ApplicationSettings applicationSettings,
      AuthorApi authorApi, FileHelper fileHelper, Gson gson) {
    return new OnlineAuthorRepository(applicationSettings, authorApi, fileHelper, gson);
  }
}
