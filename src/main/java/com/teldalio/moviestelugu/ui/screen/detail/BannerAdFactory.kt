/*
 * Creates an empty FrameLayout and hands it, wrapped in a BannerAdListener, to a new
 * BannerAdsManager, so a loaded banner can later fill it.
 */
package com.teldalio.moviestelugu.ui.screen.detail

import android.content.Context
import android.widget.FrameLayout
import com.teldalio.moviestelugu.ads.BannerAdsManager

internal object BannerAdFactory : Function1<Context, FrameLayout> {
    override fun invoke(ctx: Context): FrameLayout {
        var adsView = FrameLayout(ctx)
        BannerAdsManager(
            adsView.context,
            BannerAdListener(adsView),
        )
        return adsView
    }
}
