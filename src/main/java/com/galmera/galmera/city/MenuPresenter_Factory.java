/*
 * Constructs MenuPresenter instances for Dagger from an Activity, a MenuView and a UserManager.
 * Each dependency is taken from a stored provider when get() runs and passed positionally to
 * newInstance. A MenuPresenter is one of the six objects that MainCityActivity_MembersInjector
 * writes into the activity.
 */
package com.galmera.galmera.city;

import android.app.Activity;

import com.galmera.galmera.login.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuPresenter_Factory implements Factory<MenuPresenter> {
  private final Provider<Activity> activityProvider;

  private final Provider<MenuView> viewProvider;

  private final Provider<UserManager> userManagerProvider;

  public MenuPresenter_Factory(Provider<Activity> activityProvider, Provider<MenuView> viewProvider,
      Provider<UserManager> userManagerProvider) {
    this.activityProvider = activityProvider;
    this.viewProvider = viewProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public MenuPresenter get() {
    // All three providers are read on every call, so each presenter gets whatever Activity and
    // view the graph binds at that moment.
    return newInstance(activityProvider.get(), viewProvider.get(), userManagerProvider.get());
  }

  public static MenuPresenter_Factory create(Provider<Activity> activityProvider,
      Provider<MenuView> viewProvider, Provider<UserManager> userManagerProvider) {
    return new MenuPresenter_Factory(activityProvider, viewProvider, userManagerProvider);
  }

  public static MenuPresenter newInstance(Activity activity, MenuView view,
      UserManager userManager) {
    return new MenuPresenter(activity, view, userManager);
  }
}
