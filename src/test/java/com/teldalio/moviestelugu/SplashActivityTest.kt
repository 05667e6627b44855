package com.teldalio.moviestelugu

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<SplashActivity>()

    @Test
    fun showsLogoNameAndSpinnerThenTheOfflineToast() {
        compose.onNodeWithText("Movies Telugu \nv1.3").assertExists()
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        val pixels = screenshot(compose.activity)
        val logo = (0 until pixels.height step 4).any { y ->
            (0 until pixels.width step 4).any { x -> pixels.getPixel(x, y) == 0xFF673AB7.toInt() }
        }
        assertTrue("the logo is drawn", logo)

        compose.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(
            "Can't Load This Session, Check Your Internet Connection",
            ShadowToast.getTextOfLatestToast()
        )
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheConfigPageAtAClosedPort() {
            val port = ServerSocket(0).use { it.localPort }
            System.setProperty("moviestelugu.remote_blog", "http://127.0.0.1:$port/")
        }
    }
}
