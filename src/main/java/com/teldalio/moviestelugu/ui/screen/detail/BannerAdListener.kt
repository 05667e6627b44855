/*
 * Shows each loaded banner ad view inside one fixed container, while failed loads leave the
 * container as it is.
 */
package com.teldalio.moviestelugu.ui.screen.detail

import android.widget.FrameLayout
import com.teldalio.moviestelugu.ads.OnListener

class BannerAdListener(
    private val container: FrameLayout
) : OnListener {
    override fun onLoad(view: FrameLayout, adsType: Int) {
        // Clearing first keeps only the newest ad view when loads repeat.
        container.removeAllViews()
        container.addView(view)
    }

    override fun onFailed(adsType: Int) {
        // no-op
    }
}
