package com.teldalio.moviestelugu

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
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
    fun theFirstDetailShowsOneNoOtherShowsWithinTheIntervalNorAfterAnAppodealOneCloses() {
        val main = compose.startApp()
        compose.waitForText("See All")
        compose.mainClock.autoAdvance = false
        val film = TestSite.start().films().maxByOrNull { it.year }!!

        // The player's spinner going away recomposes Detail: still one interstitial.
        main.playerProgress(compose.openDetail(main, film.title), 100)
        compose.await { ShadowDialog.getShownDialogs().isNotEmpty() }
        compose.await(5_000) { AdsConstant.run }
        compose.settle()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertTrue(AdsConstant.count <= Integer.parseInt(AdsConstant.getInterval()!!))

        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        main.pressBack()
        compose.settle()
        main.playerProgress(compose.openDetail(main, film.title), 100)
        compose.await { compose.texts().contains("Rating: ${film.rating}") }
        compose.settle()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        // Only the count that the first Detail started runs a timer thread.
        assertEquals(1, Thread.getAllStackTraces().keys.count { it.name.startsWith("Timer-") })

        // Past the interval, with only Appodeal filling: its interstitial shows, and the one it
        // caches after that one closes waits for the next request.
        AdsConstant.count = Integer.parseInt(AdsConstant.getInterval()!!) + 1
        MobileAds.setNoFill(true)
        AudienceNetworkAds.setNoFill(true)
        main.pressBack()
        compose.settle()
        main.playerProgress(compose.openDetail(main, film.title), 100)
        compose.await { ShadowDialog.getShownDialogs().size == 2 }
        ShadowDialog.getLatestDialog().dismiss()
        compose.settle()
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }
}
