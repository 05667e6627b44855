/*
 * Gives Dagger the String from DetailViewModel_HiltModules.KeyModule.provide(). get() forwards to
 * the static provide(), and create() always returns the same factory instance.
 */
package com.teldalio.moviestelugu.ui.screen.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // neither provide() nor get() ever returns null.
    return Preconditions.checkNotNullFromProvides(DetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
