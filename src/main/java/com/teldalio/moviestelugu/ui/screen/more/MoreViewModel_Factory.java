/*
 * Supplies a new MoreViewModel, with no dependencies, on each get() call, while create() returns
 * one shared factory.
 */
package com.teldalio.moviestelugu.ui.screen.more;

import dagger.internal.Factory;

public final class MoreViewModel_Factory implements Factory<MoreViewModel> {
  @Override
  public MoreViewModel get() {
    return newInstance();
  }

  public static MoreViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MoreViewModel newInstance() {
    return new MoreViewModel();
  }

  /**
   * The JVM initialises this holder on the first create() call, so the only factory instance is
   * built then and reused afterwards.
   */
  private static final class InstanceHolder {
    private static final MoreViewModel_Factory INSTANCE = new MoreViewModel_Factory();
  }
}
