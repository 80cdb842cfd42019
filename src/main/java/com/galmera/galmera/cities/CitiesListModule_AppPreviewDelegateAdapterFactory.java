/*
 * Supplies a DelegateAdapter by passing an AboutPageAdapterDelegate, obtained from its provider,
 * to CitiesListModule.appPreviewDelegateAdapter.
 */
package com.galmera.galmera.cities;

import com.galmera.galmera.about.AboutPageAdapterDelegate;
import com.galmera.galmera.util.recyclerview.DelegateAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CitiesListModule_AppPreviewDelegateAdapterFactory implements Factory<DelegateAdapter> {
  private final CitiesListModule module;

  private final Provider<AboutPageAdapterDelegate> itemAdapterDelegateProvider;

  public CitiesListModule_AppPreviewDelegateAdapterFactory(CitiesListModule module,
      Provider<AboutPageAdapterDelegate> itemAdapterDelegateProvider) {
    this.module = module;
    this.itemAdapterDelegateProvider = itemAdapterDelegateProvider;
  }

  @Override
  public DelegateAdapter get() {
    // Resolves a delegate and calls the module method again on every get; this class keeps nothing
    // between calls.
    return appPreviewDelegateAdapter(module, itemAdapterDelegateProvider.get());
  }

  public static CitiesListModule_AppPreviewDelegateAdapterFactory create(CitiesListModule module,
      Provider<AboutPageAdapterDelegate> itemAdapterDelegateProvider) {
    return new CitiesListModule_AppPreviewDelegateAdapterFactory(module, itemAdapterDelegateProvider);
  }

  public static DelegateAdapter appPreviewDelegateAdapter(CitiesListModule instance,
      AboutPageAdapterDelegate itemAdapterDelegate) {
    // If the module method returns null, checkNotNull throws a NullPointerException carrying this
    // message instead of handing null to the caller.
    return Preconditions.checkNotNull(instance.appPreviewDelegateAdapter(itemAdapterDelegate), "Cannot return null from a non-@Nullable @Provides method");
  }
}
