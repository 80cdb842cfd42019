/*
 * Supplies a DelegateAdapter to Dagger: get() takes a PreviewSpotAdapterDelegate from its provider
 * and passes it to the held CityPreviewAdapterModule's provideDelegateAdapter. Each call asks the
 * provider again and keeps nothing.
 */
package com.galmera.galmera.preview.city.list;

import com.galmera.galmera.util.recyclerview.DelegateAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CityPreviewAdapterModule_ProvideDelegateAdapterFactory implements Factory<DelegateAdapter> {
  private final CityPreviewAdapterModule module;

  private final Provider<PreviewSpotAdapterDelegate> adapterDelegateProvider;

  public CityPreviewAdapterModule_ProvideDelegateAdapterFactory(CityPreviewAdapterModule module,
      Provider<PreviewSpotAdapterDelegate> adapterDelegateProvider) {
    this.module = module;
    this.adapterDelegateProvider = adapterDelegateProvider;
  }

  @Override
  public DelegateAdapter get() {
    return provideDelegateAdapter(module, adapterDelegateProvider.get());
  }

  public static CityPreviewAdapterModule_ProvideDelegateAdapterFactory create(
      CityPreviewAdapterModule module,
      Provider<PreviewSpotAdapterDelegate> adapterDelegateProvider) {
    return new CityPreviewAdapterModule_ProvideDelegateAdapterFactory(module, adapterDelegateProvider);
  }

  public static DelegateAdapter provideDelegateAdapter(CityPreviewAdapterModule instance,
      PreviewSpotAdapterDelegate adapterDelegate) {
    // The module's result must not be null; checkNotNull throws with this message otherwise, so a
    // module returning null fails at the injection point rather than on first use of the adapter.
    return Preconditions.checkNotNull(instance.provideDelegateAdapter(adapterDelegate), "Cannot return null from a non-@Nullable @Provides method");
  }
}
