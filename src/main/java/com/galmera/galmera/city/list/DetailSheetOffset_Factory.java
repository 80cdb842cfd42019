/*
 * Supplies DetailSheetOffset objects, with each get() building a new one through newInstance(),
 * while create() always hands back one shared factory object.
 */
package com.galmera.galmera.city.list;

import dagger.internal.Factory;

public final class DetailSheetOffset_Factory implements Factory<DetailSheetOffset> {
  @Override
  public DetailSheetOffset get() {
    return newInstance();
  }

  /**
   * The holder class is initialized on first access, and the JVM runs that initialization only
   * once even with concurrent callers.
   */
  public static DetailSheetOffset_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DetailSheetOffset newInstance() {
    return new DetailSheetOffset();
  }

  private static final class InstanceHolder {
    private static final DetailSheetOffset_Factory INSTANCE = new DetailSheetOffset_Factory();
  }
}
