/*
 * Fills four injected fields of a PreviewFragment: its DelegateAdapter, ContentListener,
 * ViewModelProvider.Factory and FragmentHolder. injectMembers pulls one value from each provider
 * and writes it through a static helper per field, and those helpers can also be called by code
 * that already holds the values. The fields are assigned directly from this class, so they cannot
 * be private in PreviewFragment.
 */
package com.galmera.galmera.preview.city.list;

import androidx.lifecycle.ViewModelProvider;

import com.galmera.galmera.preview.city.FragmentHolder;
import com.galmera.galmera.util.recyclerview.DelegateAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewFragment_MembersInjector implements MembersInjector<PreviewFragment> {
  private final Provider<DelegateAdapter> adapterProvider;

  private final Provider<PreviewFragment.ContentListener> contentListenerProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<FragmentHolder> fragmentHolderProvider;

  public PreviewFragment_MembersInjector(Provider<DelegateAdapter> adapterProvider,
      Provider<PreviewFragment.ContentListener> contentListenerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<FragmentHolder> fragmentHolderProvider) {
    this.adapterProvider = adapterProvider;
    this.contentListenerProvider = contentListenerProvider;
    this.factoryProvider = factoryProvider;
    this.fragmentHolderProvider = fragmentHolderProvider;
  }

  public static MembersInjector<PreviewFragment> create(Provider<DelegateAdapter> adapterProvider,
      Provider<PreviewFragment.ContentListener> contentListenerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<FragmentHolder> fragmentHolderProvider) {
    return new PreviewFragment_MembersInjector(adapterProvider, contentListenerProvider, factoryProvider, fragmentHolderProvider);
  }

  @Override
  public void injectMembers(PreviewFragment instance) {
    // Fields are set in this fixed order, one provider call each; if a provider throws, the fields
    // before it stay set and the ones after it stay untouched.
    injectAdapter(instance, adapterProvider.get());
    injectContentListener(instance, contentListenerProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectFragmentHolder(instance, fragmentHolderProvider.get());
  }

  public static void injectAdapter(PreviewFragment instance, DelegateAdapter adapter) {
    // Plain assignment overwrites any earlier value, so injecting twice replaces the adapter
    // rather than failing.
    instance.adapter = adapter;
  }

  public static void injectContentListener(PreviewFragment instance,
      PreviewFragment.ContentListener contentListener) {
    instance.contentListener = contentListener;
  }

  public static void injectFactory(PreviewFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectFragmentHolder(PreviewFragment instance,
      FragmentHolder fragmentHolder) {
    instance.fragmentHolder = fragmentHolder;
  }
}
