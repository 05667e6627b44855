/*
 * Replacement for the rating bar library com.gowtham.ratingbar (not served): draws five stars
 * filled to the value (3.5 fills three stars and half the fourth), for display.
 */
package com.gowtham.ratingbar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

/**
 * onValueChange and onRatingChanged are never called in this stub, so taps and drags leave the
 * stars as they are, unlike the library's rating bar, which reports a tapped or dragged value
 * through them.
 */
@Composable
fun RatingBar(
    value: Float,
    size: Dp = 26.dp,
    style: RatingBarStyle = RatingBarStyle.Stroke(),
    onValueChange: (Float) -> Unit,
    onRatingChanged: (Float) -> Unit,
) {
    val strokeWidth = (style as? RatingBarStyle.Stroke)?.width ?: 1.dp
    val activeColor = Color(0xFFFFC700)
    val inactiveColor = Color(0x66FFC700)
    Row(modifier = Modifier.semantics { contentDescription = "Rating $value" }) {
        for (star in 0 until 5) {
            val fill = (value - star).coerceIn(0f, 1f)
            Canvas(modifier = Modifier.size(size)) {
                val path = starPath(this.size.width / 2f, Offset(this.size.width / 2f, this.size.height / 2f))
                clipRect(right = this.size.width * fill) { drawPath(path, activeColor) }
                drawPath(path, if (fill > 0f) activeColor else inactiveColor, style = Stroke(strokeWidth.toPx()))
            }
        }
    }
}

private fun starPath(radius: Float, center: Offset): Path = Path().apply {
    for (point in 0 until 10) {
        val r = if (point % 2 == 0) radius else radius * 0.45f
        val angle = Math.PI / 5 * point - Math.PI / 2
        val x = center.x + (r * cos(angle)).toFloat()
        val y = center.y + (r * sin(angle)).toFloat()
        if (point == 0) moveTo(x, y) else lineTo(x, y)
    }
    close()
}
