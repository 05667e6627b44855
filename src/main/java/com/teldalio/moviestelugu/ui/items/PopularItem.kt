/*
 * Draws one card for a popular-items list from a PopularModel: a clickable column holding a square
 * poster, a one-line bold title, and a bottom row with the quality label on the left and the
 * rating with a yellow star on the right. The poster comes from Helper.loadImage using item.image,
 * and any tap on the card calls onSelect.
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
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.teldalio.moviestelugu.ui.models.PopularModel
import com.teldalio.moviestelugu.ui.theme.colorDefaultText
import com.teldalio.moviestelugu.ui.theme.yellowStar
import com.teldalio.moviestelugu.ui.utils.Helper

@Composable
fun PopularItem(item: PopularModel, onSelect: () -> Unit) {
    print("PopularItem" + item.image)

    val painter = rememberAsyncImagePainter(
        model = item.image
    )

    // Padding comes before width and clickable, so the 5 dp margin sits outside the 130 dp card
    // and is not part of the tap area.
    Column(
        modifier = Modifier
            .padding(5.dp)
            .width(130.dp)
            .clickable {
                onSelect()
            }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // With the column fixed at 130 dp, fillMaxWidth plus height 130 dp gives a square poster.
        // The clip uses 10 dp corners, while RoundedCornerShape(10) in the background is 10
        // percent, which is 13 dp on a 130 dp side; the clip runs first, so the black fill stays
        // inside the 10 dp outline.
        Helper.loadImage(
            url = item.image, modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(color = Color.Black, shape = RoundedCornerShape(10))
                .fillMaxWidth()
                .height(130.dp)
        )
        Spacer(modifier = Modifier.height(5.dp))

        // One line with an ellipsis keeps each card the same height, however long the title is.
        Text(
            text = item.title,
            style = TextStyle(fontWeight = FontWeight.Bold),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.height(2.dp))
        // SpaceBetween puts the quality at the left edge and the rating group at the right.
        Row(
            modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item.quality,
                color = colorDefaultText,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.rate,
                    color = colorDefaultText,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(5.dp))
                // A null content description makes screen readers skip the star, since the rating
                // text next to it already gives the value.
                Icon(
                    painter = rememberVectorPainter(image = Icons.Filled.Star),
                    modifier = Modifier.size(15.dp),
                    contentDescription = null,
                    tint = yellowStar
                )
            }
        }
    }
}
