/*
 * Enters GenreViewModel into Hilt's ViewModel registry. BindsModule places the instance in the map
 * under its class name, and KeyModule puts the same name into the key set, so both strings must
 * match character for character.
 */
package com.teldalio.moviestelugu.ui.screen.genre;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Binds GenreViewModel into the ViewModel map and provides its key for the key set.
 */
public final class GenreViewModel_HiltModules {
  private GenreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.teldalio.moviestelugu.ui.screen.genre.GenreViewModel")
    public abstract ViewModel binds(GenreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.teldalio.moviestelugu.ui.screen.genre.GenreViewModel";
    }
  }
}
