/*
 * Makes FavoriteViewModel reachable through Hilt's ViewModel map. BindsModule files the instance
 * under its class-name key, and KeyModule contributes that identical string to the key set, so
 * editing one literal means editing the other.
 */
package com.teldalio.moviestelugu.ui.screen.favorite;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Binds FavoriteViewModel into the ViewModel map and provides its key for the key set.
 */
public final class FavoriteViewModel_HiltModules {
  private FavoriteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.teldalio.moviestelugu.ui.screen.favorite.FavoriteViewModel")
    public abstract ViewModel binds(FavoriteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.teldalio.moviestelugu.ui.screen.favorite.FavoriteViewModel";
    }
  }
}
