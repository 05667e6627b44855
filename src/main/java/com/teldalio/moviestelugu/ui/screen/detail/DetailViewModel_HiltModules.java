/*
 * Registers DetailViewModel for Hilt's ViewModel lookup in two halves. BindsModule stores the
 * injected instance in a string-keyed ViewModel map, and KeyModule adds the same fully qualified
 * class name to a key set, so both literals must stay identical.
 */
package com.teldalio.moviestelugu.ui.screen.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Binds DetailViewModel into the ViewModel map and provides its key for the key set.
 */
public final class DetailViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated, since only its nested
   * modules are used.
   */
  private DetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.teldalio.moviestelugu.ui.screen.detail.DetailViewModel")
    public abstract ViewModel binds(DetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.teldalio.moviestelugu.ui.screen.detail.DetailViewModel";
    }
  }
}
