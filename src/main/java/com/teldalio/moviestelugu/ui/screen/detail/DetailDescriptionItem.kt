/*
 * Renders a detail model's description and its extra info as two Text elements inside a lazy list
 * item, with the extra info converted from HTML to plain text.
 */
package com.teldalio.moviestelugu.ui.screen.detail

import android.text.Html
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.teldalio.moviestelugu.ui.theme.colorDefaultText

internal class DetailDescriptionItem(
    private val result: DetailViewModel.DetailModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Text(
            text = result.description,
            color = colorDefaultText,
        )
        // Calling toString on the parsed HTML keeps only the characters, so any links or styling
        // in moreInfo show as unstyled text.
        Text(
            text = Html.fromHtml(result.moreInfo).toString(),
            color = colorDefaultText,
        )
    }
}
