/*
 * Renders one film as a tappable card row: the poster on the left, then the title, a star rating
 * with its number, and the genre stacked in a column. All data comes from a FilmModel, and the
 * url, image, title, rate and genre fields are force-unwrapped, so each must be non-null when the
 * card is composed or clicked. Tapping anywhere in the padded box hands the film's url to
 * onSelect, and the card keeps no state of its own.
 */
package com.teldalio.moviestelugu.ui.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gowtham.ratingbar.RatingBar
import com.gowtham.ratingbar.RatingBarStyle
import com.teldalio.moviestelugu.ui.models.FilmModel
import com.teldalio.moviestelugu.ui.utils.Helper

@Composable
fun FilmItem(item: FilmModel, onSelect: (String) -> Unit) {
    Box(
        modifier = Modifier
            .padding(5.dp)
            .clickable { onSelect(item.url!!) },
        contentAlignment = Alignment.TopStart
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp),
            shape = RoundedCornerShape(10.dp),
            elevation = 5.dp
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The poster's height matches the card's 150 dp, so it fills the left side from
                // top to bottom.
                Helper.loadImage(
                    item.image!!,
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .width(130.dp)
                        .height(150.dp)
                )
                Spacer(modifier = Modifier.width(15.dp))
                Column(
                    modifier = Modifier
                        .padding(horizontal = 0.dp, vertical = 10.dp)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title may wrap to three lines before it is cut with an ellipsis.
                    Text(
                        text = item.title!!,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The bar gets half the rate, so a rate of 7.0 fills 3.5 stars. Both
                        // callbacks do nothing, so the stars only show the value passed in.
                        RatingBar(
                            value = item.rate!! / 2,
                            size = 12.dp,
                            style = RatingBarStyle.Stroke(),
                            onValueChange = {},
                            onRatingChanged = {}
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        // Shows the raw rate rather than the halved value, so the number is twice
                        // the star count shown.
                        Text(text = "${item.rate}", fontSize = 12.sp)
                    }
                    Spacer(modifier = Modifier.height(2.dp))
                    // The genre is cut to one line so the column stays within the card's fixed
                    // height.
                    Text(
                        text = item.genre!!,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
