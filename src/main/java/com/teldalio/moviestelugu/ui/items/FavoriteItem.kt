/*
 * Renders one saved favorite as a horizontal card. The stored JSON detail string is turned back
 * into a DetailModel with Gson, and its image, title, rating and description fill a row of fixed
 * height. The composable keeps no state of its own, so each recomposition parses the JSON again.
 * User actions leave only through the two callbacks, so the caller decides what deleting or
 * opening the entry does.
 */
package com.teldalio.moviestelugu.ui.items

import androidx.compose.foundation.background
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
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.gson.Gson
import com.teldalio.moviestelugu.db.Favorite
import com.teldalio.moviestelugu.ui.screen.detail.DetailViewModel
import com.teldalio.moviestelugu.ui.theme.colorDefaultText
import com.teldalio.moviestelugu.ui.theme.primary
import com.teldalio.moviestelugu.ui.theme.red
import com.teldalio.moviestelugu.ui.utils.Helper

@Composable
fun FavoriteItem(item:Favorite,onDelete:()->Unit,onSelect:()->Unit) {
    // A new Gson is created and the JSON is parsed on each call of this composable, so model
    // always follows the current item.json_detail.
    val gson = Gson()
    val model = gson.fromJson(item.json_detail, DetailViewModel.DetailModel::class.java)
    Box(
        modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 5.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {

        // The fixed 170dp height bounds both the image and the text column, so the card's weight
        // below can only share the height that the button row leaves free.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(170.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // clip comes before background so the black backdrop and the image are confined to
            // 10dp rounded corners. RoundedCornerShape(10) in background is a percentage: 10% of
            // the smaller side, 130dp, gives 13dp corners.
            Helper.loadImage(
                model.image,
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.Black, RoundedCornerShape(10))
                    .width(130.dp)
                    .fillMaxHeight()
            )
            Spacer(modifier = Modifier.width(5.dp))
            // weight(1f) gives this column all the width left after the 130dp image and the 5dp
            // spacer.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) lets the card take the height that remains once the spacer and button
                // row are measured. Long text is therefore cut by maxLines instead of pushing the
                // buttons out of the 170dp row.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f), shape = RoundedCornerShape(10.dp), elevation = 8.dp
                ) {
                    Column(modifier = Modifier.padding(10.dp)) {
                        // The title sets no overflow, so text past two lines is clipped without an
                        // ellipsis. The rating and description below end in an ellipsis at 1 and 3
                        // lines.
                        Text(text = model.title, fontSize = 18.sp, maxLines = 2)
                        Spacer(modifier = Modifier.height(5.dp))
                        Text(
                            text = model.rating,
                            color = colorDefaultText,
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Spacer(modifier = Modifier.height(5.dp))
                        Text(
                            text = model.description,
                            color = colorDefaultText,
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3
                        )
                    }

                }
                Spacer(modifier = Modifier.height(5.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top
                ) {
                    // Both buttons carry weight(1f), so they split the row width equally after the
                    // 10dp spacer. Each onClick only forwards to the lambda the caller passed in.
                    Button(
                        onClick = { onDelete() }, modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = red)
                    ) {
                        Text(text = "Delete", color = Color.White, fontSize = 10.sp)
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    Button(
                        onClick = { onSelect() }, modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = primary)
                    ) {
                        Text(text = "Watch", color = Color.White, fontSize = 10.sp)
                    }
                }
            }

        }
    }
}
