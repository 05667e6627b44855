package com.teldalio.moviestelugu.ui.screen.detail

import androidx.compose.runtime.MutableState

// Hides the video progress indicator once page loading passes 80%.
internal class ProgressVideoHide(
    private val showProgressVideo: MutableState<Boolean>
) : Function1<Int, Unit> {
    override fun invoke(progress: Int) {
        // Strictly greater than 80, and it only ever clears the flag; nothing here shows the
        // indicator again.
        if (progress > 80) {
            showProgressVideo.value = false
        }
    }
}
