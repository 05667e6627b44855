/*
 * Replacement for the rating bar library com.gowtham.ratingbar (not served): the style the app
 * passes; Stroke draws each star's outline and fills it up to the value.
 */
package com.gowtham.ratingbar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class RatingBarStyle {
    open class Stroke(val width: Dp = 1.dp) : RatingBarStyle()
}
