/*
 * Exposes a composable lambda with a LazyItemScope receiver that only calls nativeAds, so it can
 * be passed as lazy list item content.
 */
package com.teldalio.moviestelugu.ui.screen.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

val nativeAdsItem: @Composable LazyItemScope.() -> Unit = {
    nativeAds()
}
