/*
 * Produces SearchViewModel instances that take no arguments. create() always returns the same
 * factory, and get() makes a new view model every call.
 */
package com.teldalio.moviestelugu.ui.screen.search;

import dagger.internal.Factory;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  @Override
  public SearchViewModel get() {
    return newInstance();
  }

  public static SearchViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchViewModel newInstance() {
    return new SearchViewModel();
  }

  /**
   * The shared factory is built lazily, the first time create() loads this holder.
   */
  private static final class InstanceHolder {
    private static final SearchViewModel_Factory INSTANCE = new SearchViewModel_Factory();
  }
}
