/*
 * Supplies CategoryController instances, which need no dependencies. The factory itself is a
 * single shared object, created when InstanceHolder is first touched, yet get() still builds a new
 * controller on every call.
 */
package com.galmera.galmera.city;

import dagger.internal.Factory;

public final class CategoryController_Factory implements Factory<CategoryController> {
  @Override
  public CategoryController get() {
    return newInstance();
  }

  public static CategoryController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CategoryController newInstance() {
    return new CategoryController();
  }

  private static final class InstanceHolder {
    private static final CategoryController_Factory INSTANCE = new CategoryController_Factory();
  }
}
