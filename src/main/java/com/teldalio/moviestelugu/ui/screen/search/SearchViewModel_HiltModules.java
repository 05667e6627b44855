/*
 * Registers SearchViewModel for Hilt's ViewModel lookup. BindsModule puts the instance in the
 * string-keyed ViewModel map, and KeyModule contributes the same fully qualified class name to the
 * key set, so both literals have to match exactly.
 */
package com.teldalio.moviestelugu.ui.screen.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Binds SearchViewModel into the ViewModel map and provides its key for the key set.
 */
public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.teldalio.moviestelugu.ui.screen.search.SearchViewModel")
    public abstract ViewModel binds(SearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.teldalio.moviestelugu.ui.screen.search.SearchViewModel";
    }
  }
}
