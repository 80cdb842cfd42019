/*
 * Supplies AboutPageAdapterDelegate objects, which need no dependencies. create() returns one
 * shared factory held in InstanceHolder, which is initialized on first use, while get() builds a
 * new delegate on every call.
 */
package com.galmera.galmera.about;

import dagger.internal.Factory;

public final class AboutPageAdapterDelegate_Factory implements Factory<AboutPageAdapterDelegate> {
  @Override
  public AboutPageAdapterDelegate get() {
    return newInstance();
  }

  public static AboutPageAdapterDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AboutPageAdapterDelegate newInstance() {
    return new AboutPageAdapterDelegate();
  }

  private static final class InstanceHolder {
    private static final AboutPageAdapterDelegate_Factory INSTANCE = new AboutPageAdapterDelegate_Factory();
  }
}
