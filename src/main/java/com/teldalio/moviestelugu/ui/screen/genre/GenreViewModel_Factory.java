/*
 * Creates dependency-free GenreViewModel instances. create() returns one shared factory, while
 * get() builds a fresh view model on each call.
 */
package com.teldalio.moviestelugu.ui.screen.genre;

import dagger.internal.Factory;

public final class GenreViewModel_Factory implements Factory<GenreViewModel> {
  @Override
  public GenreViewModel get() {
    return newInstance();
  }

  public static GenreViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GenreViewModel newInstance() {
    return new GenreViewModel();
  }

  /**
   * The holder defers building the shared factory until create() first needs it.
   */
  private static final class InstanceHolder {
    private static final GenreViewModel_Factory INSTANCE = new GenreViewModel_Factory();
  }
}
