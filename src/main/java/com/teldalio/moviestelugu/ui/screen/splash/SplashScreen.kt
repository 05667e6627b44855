/*
 * Declares a splash screen class built from a navigation controller that it does not keep as a
 * property.
 */
package com.teldalio.moviestelugu.ui.screen.splash

import androidx.navigation.NavHostController

class SplashScreen(navController: NavHostController)
