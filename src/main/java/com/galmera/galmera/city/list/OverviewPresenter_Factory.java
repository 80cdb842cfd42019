/*
 * Builds an OverviewPresenter from five dependencies that are held as providers. create() only
 * wraps the providers in a factory. Each get() then asks every provider for a value in constructor
 * order and passes the values to newInstance(), which calls the presenter constructor. Because the
 * providers are queried on every call, whether two presenters share a state, view or tracker
 * depends on how those providers are bound, not on this class.
 */
package com.galmera.galmera.city.list;

import com.galmera.galmera.city.CategoryController;
import com.galmera.galmera.util.analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OverviewPresenter_Factory implements Factory<OverviewPresenter> {
  private final Provider<DetailSheetOffset> detailSheetOffsetProvider;

  private final Provider<OverviewState> stateProvider;

  private final Provider<OverviewView> viewProvider;

  private final Provider<CategoryController> categoryControllerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public OverviewPresenter_Factory(Provider<DetailSheetOffset> detailSheetOffsetProvider,
      Provider<OverviewState> stateProvider, Provider<OverviewView> viewProvider,
      Provider<CategoryController> categoryControllerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.detailSheetOffsetProvider = detailSheetOffsetProvider;
    this.stateProvider = stateProvider;
    this.viewProvider = viewProvider;
    this.categoryControllerProvider = categoryControllerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Each call reads all five providers once, from left to right; if any provider throws, the call
   * stops before a presenter is built.
   */
  @Override
  public OverviewPresenter get() {
    return newInstance(detailSheetOffsetProvider.get(), stateProvider.get(), viewProvider.get(), categoryControllerProvider.get(), analyticsTrackerProvider.get());
  }

  public static OverviewPresenter_Factory create(
      Provider<DetailSheetOffset> detailSheetOffsetProvider,
      Provider<OverviewState> stateProvider, Provider<OverviewView> viewProvider,
      Provider<CategoryController> categoryControllerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new OverviewPresenter_Factory(detailSheetOffsetProvider, stateProvider, viewProvider, categoryControllerProvider, analyticsTrackerProvider);
  }

  /**
   * Static entry point for callers that already hold the values; it does no null checks and
   * forwards the arguments in the order the constructor expects.
   */
  public static OverviewPresenter newInstance(DetailSheetOffset detailSheetOffset,
      OverviewState state, OverviewView view, CategoryController categoryController,
      AnalyticsTracker analyticsTracker) {
    return new OverviewPresenter(detailSheetOffset, state, view, categoryController, analyticsTracker);
  }
}
