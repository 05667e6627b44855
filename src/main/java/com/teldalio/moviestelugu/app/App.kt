/*
 * Application class for which Hilt generates a base, so dependency injection works app-wide.
 */
package com.teldalio.moviestelugu.app

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : Hilt_App() {

}
