/*
 * Renders one genre as a clickable rounded card that shows its name, and hands the genre's link to
 * the caller when tapped; what happens next is left to the onClick handler.
 */
package com.teldalio.moviestelugu.ui.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.teldalio.moviestelugu.ui.models.GenreModel
import com.teldalio.moviestelugu.ui.theme.black
import com.teldalio.moviestelugu.ui.theme.primary
import com.teldalio.moviestelugu.ui.theme.white

@Composable
fun GenreItem(item: GenreModel, onClick:(url: String) -> Unit){
    Card(
        modifier = Modifier
            .padding(5.dp)
            .clickable {
                // Passes only the model's link string, not the whole model, so the callback never
                // sees the genre's name.
                onClick(item.link)
            },
        shape = RoundedCornerShape(10.dp),
        backgroundColor = primary,
        elevation = 5.dp
    ) {
        // Text color follows the system theme, black in dark mode and white otherwise, always
        // drawn on the primary background.
        Text(
            text = item.name,
            modifier = Modifier
                .padding(horizontal = 5.dp, vertical = 5.dp),
            color = if (isSystemInDarkTheme()) black else white
        )
    }
}
