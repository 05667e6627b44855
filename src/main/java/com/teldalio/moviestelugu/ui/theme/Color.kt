/*
 * Fixed colour constants used by the theme palettes and the UI, each given as a hex literal with
 * FF alpha, so all are fully opaque.
 */
package com.teldalio.moviestelugu.ui.theme

import androidx.compose.ui.graphics.Color

val primary = Color(0xFFE91E63)
val darkPrimary = Color(0xFFA5043B)
val white = Color(0xFFFFFFFF)
val black = Color(0xFF000000)
val selected = Color(0xFF12172F)
val colorDefaultText = Color(0xFF808080)
val yellowStar = Color(0xFFFFC107)
val red = Color(0xFFF00000)
