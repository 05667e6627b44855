/*
 * Contract for reporting an ad view loaded, or a failure, by ad type.
 */
package com.teldalio.moviestelugu.ads

import android.widget.FrameLayout

interface OnListener {
    fun onLoad(view: FrameLayout, adsType: Int)
    fun onFailed(adsType: Int)
}
