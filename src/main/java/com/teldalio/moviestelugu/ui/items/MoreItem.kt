/*
 * Draws one film as a tappable card: an image on top, then a single-line bold title, then a row
 * with the genre on the left and the rating with a yellow star on the right. The caller supplies
 * the outer modifier, the image height and the onSelect callback, and Helper.loadImage draws the
 * picture. The image, title and genre are unwrapped with !!, so a null in any of them throws a
 * NullPointerException while composing.
 */
package com.teldalio.moviestelugu.ui.items

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teldalio.moviestelugu.ui.models.FilmModel
import com.teldalio.moviestelugu.ui.theme.colorDefaultText
import com.teldalio.moviestelugu.ui.theme.yellowStar
import com.teldalio.moviestelugu.ui.utils.Helper

@Composable
fun MoreItem(item: FilmModel, modifier: Modifier, imageHeight: Dp, onSelect: () -> Unit) {
    // Writes the image value to standard output each time this function composes, including every
    // recomposition.
    System.out.print("PopularItem${item.image}")
    Column(
        modifier = modifier
            .clickable {
                onSelect.invoke()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // The clip uses a fixed 10.dp radius, but the background uses the integer
        // RoundedCornerShape constructor, which means 10 percent of the shorter side; for a 160dp
        // by 200dp image that is 16dp.
        Helper.loadImage(
            item.image!!, modifier =
            Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(Color.Black, RoundedCornerShape(10))
                .fillMaxWidth()
                .height(imageHeight)

        )
        Spacer(modifier = Modifier.height(5.dp))
        // With softWrap off and maxLines of 1, a long title is cut with an ellipsis instead of
        // growing the card.
        Text(
            text = item.title!!,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = TextStyle(
                fontWeight = FontWeight.Bold
            )
        )
        Spacer(modifier = Modifier.height(2.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the genre take only the width left after the rating row, so a long
            // genre is shortened and the rating is not pushed off.
            Text(
                text = item.genre!!,
                modifier = Modifier.weight(1f),
                color = colorDefaultText,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1)
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically) {
                Text(text = item.rate.toString(), color = colorDefaultText,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1)

                Spacer(modifier = Modifier.width(5.dp))

                // A null contentDescription makes screen readers skip the star as decoration.
                Icon(
                    painter = rememberVectorPainter(image = Icons.Default.Star),
                    contentDescription = null,
                    modifier = Modifier.size(15.dp),
                    tint = yellowStar
                )
            }
        }
    }
}
