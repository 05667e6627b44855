package com.teldalio.moviestelugu

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.teldalio.moviestelugu.ads.AdsConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** In a JVM of its own (see pom.xml): AdsInterval's count is process-wide. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InterstitialAdsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theFirstDetailShowsOneAndNoOtherShowsWithinTheInterval() {
        val main = compose.startApp()
        compose.waitForText("See All")
        compose.mainClock.autoAdvance = false
        val film = TestSite.start().films().maxByOrNull { it.year }!!

        main.playerProgress(compose.openDetail(main, film.title), 100)
        compose.await { ShadowDialog.getShownDialogs().isNotEmpty() }
        compose.await(5_000) { AdsConstant.run }
        compose.settle()
        val shown = ShadowDialog.getShownDialogs().size
        assertTrue(AdsConstant.count <= Integer.parseInt(AdsConstant.getInterval()!!))

        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        main.pressBack()
        compose.settle()
        main.playerProgress(compose.openDetail(main, film.title), 100)
        compose.await { compose.texts().contains("Rating: ${film.rating}") }
        compose.settle()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }
}
