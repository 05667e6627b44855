/*
 * Registers HomeViewModel with Hilt's ViewModel lookup. BindsModule stores the instance in the
 * string-keyed map, and KeyModule adds the same fully qualified name to the key set, so the two
 * literals below must stay in sync.
 */
package com.teldalio.moviestelugu.ui.screen.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Binds HomeViewModel into the ViewModel map and provides its key for the key set.
 */
public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binding to the ViewModel supertype lets the map hold different view model classes side by
     * side under their own keys.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.teldalio.moviestelugu.ui.screen.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.teldalio.moviestelugu.ui.screen.home.HomeViewModel";
    }
  }
}
