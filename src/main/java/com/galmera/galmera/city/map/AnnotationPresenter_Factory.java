/*
 * Supplies AnnotationPresenter objects: get() takes a FavoriteManager and an AnnotationsView from
 * its providers and passes them to newInstance, which calls the constructor; create and
 * newInstance let callers skip either the factory's constructor or the providers.
 */
package com.galmera.galmera.city.map;

import com.galmera.galmera.data.favorites.FavoriteManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnotationPresenter_Factory implements Factory<AnnotationPresenter> {
  private final Provider<FavoriteManager> favoriteManagerProvider;

  private final Provider<AnnotationsView> viewProvider;

  public AnnotationPresenter_Factory(Provider<FavoriteManager> favoriteManagerProvider,
      Provider<AnnotationsView> viewProvider) {
    this.favoriteManagerProvider = favoriteManagerProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public AnnotationPresenter get() {
    // The favorite manager is requested before the view, matching the constructor's argument
    // order; each call builds a new presenter.
    return newInstance(favoriteManagerProvider.get(), viewProvider.get());
  }

  public static AnnotationPresenter_Factory create(
      Provider<FavoriteManager> favoriteManagerProvider, Provider<AnnotationsView> viewProvider) {
    return new AnnotationPresenter_Factory(favoriteManagerProvider, viewProvider);
  }

  public static AnnotationPresenter newInstance(FavoriteManager favoriteManager,
      AnnotationsView view) {
    return new AnnotationPresenter(favoriteManager, view);
  }
}
