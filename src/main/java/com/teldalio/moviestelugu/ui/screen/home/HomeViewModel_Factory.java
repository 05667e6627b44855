/*
 * Supplies a new HomeViewModel, built without dependencies, on each get() call, while create()
 * returns one shared factory.
 */
package com.teldalio.moviestelugu.ui.screen.home;

import dagger.internal.Factory;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  @Override
  public HomeViewModel get() {
    return newInstance();
  }

  public static HomeViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeViewModel newInstance() {
    return new HomeViewModel();
  }

  /**
   * This holder class is initialised by the JVM on the first create() call, which builds the only
   * factory instance.
   */
  private static final class InstanceHolder {
    private static final HomeViewModel_Factory INSTANCE = new HomeViewModel_Factory();
  }
}
