/*
 * Builds FavoriteViewModel instances for Dagger, passing in the Application taken from the stored
 * provider.
 */
package com.teldalio.moviestelugu.ui.screen.favorite;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteViewModel_Factory implements Factory<FavoriteViewModel> {
  private final Provider<Application> appProvider;

  public FavoriteViewModel_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  /**
   * Reads appProvider on every call and constructs a new FavoriteViewModel each time, so nothing
   * is cached here.
   */
  @Override
  public FavoriteViewModel get() {
    return newInstance(appProvider.get());
  }

  public static FavoriteViewModel_Factory create(Provider<Application> appProvider) {
    return new FavoriteViewModel_Factory(appProvider);
  }

  public static FavoriteViewModel newInstance(Application app) {
    return new FavoriteViewModel(app);
  }
}
