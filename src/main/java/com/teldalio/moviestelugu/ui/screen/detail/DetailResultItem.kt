/*
 * Draws the header block of a detail screen from one DetailModel. A row holds the image as a 100
 * by 120 dp rounded thumbnail and, beside it, a column with the bold 20 sp title in the primary
 * color above a one-line rating. Spacers add 5 dp above the row and 10 dp below it, and a 1 dp
 * divider across the full width closes the block.
 */
package com.teldalio.moviestelugu.ui.screen.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teldalio.moviestelugu.ui.theme.colorDefaultText
import com.teldalio.moviestelugu.ui.theme.primary
import com.teldalio.moviestelugu.ui.utils.Helper

internal class DetailResultItem(
    private val result: DetailViewModel.DetailModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(5.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            // The size is set before clip, so the 10 dp corners are cut from the 100 by 120 dp
            // box.
            Helper.loadImage(
                result.image,
                Modifier
                    .width(100.dp)
                    .height(120.dp)
                    .clip(RoundedCornerShape(10.dp)),
            )
            Spacer(Modifier.width(10.dp))
            Column {
                Text(
                    text = result.title,
                    color = primary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.height(10.dp))
                // A rating that is too long is cut to one line with an ellipsis, so it never wraps
                // under the title.
                Text(
                    text = result.rating,
                    color = colorDefaultText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        Spacer(Modifier.height(10.dp))
        // The divider's thickness comes from the 1 dp height modifier.
        Divider(
            Modifier.height(1.dp).fillMaxWidth(),
            color = primary,
        )
    }
}
