/*
 * Supplies a fresh DetailViewModel on each get() call, built with no dependencies, and create()
 * returns one shared factory.
 */
package com.teldalio.moviestelugu.ui.screen.detail;

import dagger.internal.Factory;

public final class DetailViewModel_Factory implements Factory<DetailViewModel> {
  @Override
  public DetailViewModel get() {
    return newInstance();
  }

  public static DetailViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DetailViewModel newInstance() {
    return new DetailViewModel();
  }

  /**
   * The JVM loads this holder only when create() first runs, so the single factory is built lazily
   * and only once.
   */
  private static final class InstanceHolder {
    private static final DetailViewModel_Factory INSTANCE = new DetailViewModel_Factory();
  }
}
