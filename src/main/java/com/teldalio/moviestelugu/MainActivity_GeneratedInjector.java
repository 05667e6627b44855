/*
 * Declares the members-injection method that ActivityC implements for MainActivity.
 */
package com.teldalio.moviestelugu;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
