/*
 * Links MenuViewModel into Hilt's ViewModel map. BindsModule files the instance under its
 * class-name key, and KeyModule places that identical string in the key set, so changing either
 * literal alone breaks the pairing.
 */
package com.teldalio.moviestelugu.ui.screen.menu;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Binds MenuViewModel into the ViewModel map and provides its key for the key set.
 */
public final class MenuViewModel_HiltModules {
  private MenuViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.teldalio.moviestelugu.ui.screen.menu.MenuViewModel")
    public abstract ViewModel binds(MenuViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.teldalio.moviestelugu.ui.screen.menu.MenuViewModel";
    }
  }
}
