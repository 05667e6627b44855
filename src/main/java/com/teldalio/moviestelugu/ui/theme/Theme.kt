/*
 * Wraps content in the app's MaterialTheme, choosing the dark or light palette from darkTheme,
 * which defaults to the system setting. Both palettes share the same primary and secondary colours
 * and differ only in background. The system bar colour is set through the Accompanist controller
 * on every composition.
 */
package com.teldalio.moviestelugu.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

private val DarkColorPalette = darkColors(
    primary = primary,
    secondary = darkPrimary,
    background = black
)

private val LightColorPalette = lightColors(
    primary = primary,
    secondary = darkPrimary,
    background = white
)

@Composable
fun MoviewAppCompose(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }
    val systemUiController = rememberSystemUiController()
    // The bar colour follows the system setting rather than the darkTheme argument, so a dark
    // device called with darkTheme=false gets the light palette but black bars.
    if (isSystemInDarkTheme()) {
        systemUiController.setSystemBarsColor(
            color = Color.Black
        )
    } else {
        systemUiController.setSystemBarsColor(
            color = Color.White
        )
    }
    MaterialTheme(
        colors = colors,
        content = content
    )
}
