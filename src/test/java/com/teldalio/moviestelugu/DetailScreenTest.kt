/*
 * Runs Robolectric UI tests of a film's detail screen against a local TestSite, opening the site's
 * newest film each time. The tests check the player URL and the full-screen switch, the spinner
 * threshold, the favourite toggle and the Favorite tab. They also check the order in which banner
 * and native ads fall back when a network is set to no fill. Each test starts the app and waits
 * for Home's "See All" before it stops automatic clock advance. After each test, fill is switched
 * back on for all three ad SDKs, so the next test starts with every network filling.
 */
package com.teldalio.moviestelugu

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.webkit.WebChromeClient
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ActivityScenario
import com.appodeal.ads.Appodeal
import com.appodeal.ads.BannerView
import com.appodeal.ads.native_ad.views.NativeAdViewAppWall
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.NativeAdLayout
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.MobileAds
import com.teldalio.moviestelugu.db.LocalDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class DetailScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var main: ActivityScenario<Activity>
    private val site = TestSite.start()
    /**
     * Takes the film with the highest year; on ties, the first one listed. The !! fails setup at
     * once if the site lists no films.
     */
    private val film = site.films().maxByOrNull { it.year }!!
    /**
     * This is a getter, so the value is rebuilt from baseUrl on each use. It is the link that
     * checkFav is queried with after Add to Favorite; for example, slug x gives baseUrl followed
     * by film/x/.
     */
    private val link get() = site.baseUrl() + "film/${film.slug}/"

    @Before
    fun start() {
        main = compose.startApp()
        compose.waitForText("See All")
        // The player's spinner runs until its page loads, so the clock is stepped by hand.
        compose.mainClock.autoAdvance = false
    }

    @After
    fun fillAgain() {
        MobileAds.setNoFill(false)
        AudienceNetworkAds.setNoFill(false)
        Appodeal.setNoFill(false)
    }

    private fun back() {
        main.pressBack()
        compose.settle()
    }

    private fun shows(text: String) = compose.texts().any { it.contains(text) }

    /**
     * True when any given view is shown, is a ViewGroup, and has, among the views collectViews
     * gathers from it, a TextView whose text is exactly "Ad".
     */
    private fun <T : View> adShown(views: List<T>) = views.any { view ->
        view.isShown && view is android.view.ViewGroup && mutableListOf<View>().also { collectViews(view, it) }
            .any { it is TextView && it.text == "Ad" }
    }

    @Test
    fun loadsTheFilmsPageWithItsPlayerAndGoesFullScreen() {
        val player = compose.openDetail(main, film.title)
        compose.await { shows("Rating: ${film.rating}") }
        // The WebView loads the player page for the film's slug, not the film page.
        assertEquals(site.baseUrl() + "player/${film.slug}/", shadowOf(player).lastLoadedUrl)
        assertTrue(shows(film.title))
        // Scrolls the detail list to index 2, so the description and country lines come into view.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(2)
        compose.await { shows(film.description) && shows("Country: ${film.country}") }
        assertTrue(adShown(main.views<TemplateView>()))

        // onShowCustomView must put the video view directly on the decor view and request
        // landscape. onHideCustomView must remove it, return to portrait and call the callback
        // passed at show time, which sets hidden.
        val chrome = shadowOf(player).webChromeClient as WebChromeClient
        val video = View(player.context)
        var hidden = false
        main.onActivity { activity ->
            chrome.onShowCustomView(video) { hidden = true }
            assertTrue(video.parent === activity.window.decorView)
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
            chrome.onHideCustomView()
            assertEquals(null, video.parent)
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        }
        assertTrue(hidden)
    }

    @Test
    fun thePlayersSpinnerStaysUntilThePagePassesEightyPercent() {
        val player = compose.openDetail(main, film.title)
        // The splash screen, still open below, keeps its own spinner.
        fun spinners() = compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().size
        compose.await { shows("Add to Favorite") }
        // The count includes the player's spinner, so the later counts are compared with it rather
        // than with a fixed number.
        val shown = spinners()
        // At 80 the count stays the same; at 81 it drops by exactly one. The player's spinner
        // therefore goes only above 80.
        main.playerProgress(player, 80)
        compose.mainClock.advanceTimeBy(100)
        assertEquals(shown, spinners())
        main.playerProgress(player, 81)
        compose.mainClock.advanceTimeBy(100)
        assertEquals(shown - 1, spinners())
    }

    @Test
    fun addToFavoriteTogglesTheStoredFilmAndItsRedHeart() {
        val dao = LocalDatabase.getDatabase(app).favoriteDao()
        // Progress 100 is past the threshold, so the player's spinner is gone before the favourite
        // button is used.
        main.playerProgress(compose.openDetail(main, film.title), 100)
        compose.await { shows("Add to Favorite") }
        fun redHeart(): Boolean {
            // Advances the clock 100 ms so that the state after a click is drawn before the
            // screenshot.
            compose.mainClock.advanceTimeBy(100)
            var red = false
            main.onActivity { activity ->
                val shot = screenshot(activity)
                // Samples every second pixel in each direction, looking for one exact colour. Any
                // 2 by 2 block of that colour contains a sampled pixel.
                red = (0 until shot.height step 2).any { y -> (0 until shot.width step 2).any { shot.getPixel(it, y) == 0xFFF00000.toInt() } }
            }
            return red
        }
        assertFalse(redHeart())

        compose.onNodeWithText("Add to Favorite").performClick()
        // After the first click, exactly one stored row matches the film's link.
        assertEquals(1, dao.checkFav(link).size)
        assertTrue(redHeart())

        compose.onNodeWithText("Add to Favorite").performClick()
        // The second click must remove the row; its removal is awaited, not checked at once.
        compose.await { dao.checkFav(link).isEmpty() }
        assertFalse(redHeart())
    }

    @Test
    fun favoriteTabListsWatchesAndDeletesWithConfirmation() {
        // Stores the film, goes back to Home and opens the Favorite tab. The stored film must be
        // listed with its description, title and rating.
        main.playerProgress(compose.openDetail(main, film.title), 100)
        compose.await { shows("Add to Favorite") }
        compose.onNodeWithText("Add to Favorite").performClick()
        back()
        compose.await { shows("See All") }
        compose.onNode(hasText("Favorite") and hasClickAction()).performClick()
        compose.await { shows(film.description) }
        assertTrue(shows(film.title) && shows("Rating: ${film.rating}"))

        // "Watch" must reopen the same player page. Back then returns to the list, where Delete
        // asks for confirmation and Yes leaves the empty-list message.
        val player = compose.openDetail(main, "Watch")
        compose.await { shadowOf(player).lastLoadedUrl == site.baseUrl() + "player/${film.slug}/" }
        main.playerProgress(player, 100)
        back()
        compose.await { shows("Delete") }
        compose.onNodeWithText("Delete").performClick()
        compose.await { shows("Need to Confirmation") }
        compose.onNodeWithText("Yes").performClick()
        // The expected text must match exactly, including its trailing space.
        compose.await { shows("No Film You Have Added This Time... ") }
        assertFalse(shows(film.description))
    }

    @Test
    fun bannerFallsBackFromAdMobToAudienceNetworkToAppodeal() {
        main.playerProgress(compose.openDetail(main, film.title), 100)
        compose.await { adShown(main.views<com.google.android.gms.ads.AdView>()) }
        // single also fails unless exactly one AdView exists. Its ad unit id must equal the
        // configured banner unit.
        assertEquals("ca-app-pub-0000000000000000/2000000002", main.views<com.google.android.gms.ads.AdView>().single().adUnitId)

        MobileAds.setNoFill(true)
        back()
        main.playerProgress(compose.openDetail(main, film.title), 100)
        compose.await { adShown(main.views<com.facebook.ads.AdView>()) }
        assertTrue(main.views<com.google.android.gms.ads.AdView>().isEmpty())

        AudienceNetworkAds.setNoFill(true)
        back()
        main.playerProgress(compose.openDetail(main, film.title), 100)
        compose.await { adShown(main.views<BannerView>()) }
        assertTrue(main.views<com.facebook.ads.AdView>().isEmpty())
    }

    @Test
    fun nativeAdShowsAdMobsTemplateOrElseTheAudienceNetworkBannerOrElseAppodeals() {
        main.playerProgress(compose.openDetail(main, film.title), 100)
        compose.await { adShown(main.views<TemplateView>()) }
        assertFalse(main.views<NativeAdLayout>().single().isShown)
        assertFalse(main.views<NativeAdViewAppWall>().single().isShown)

        MobileAds.setNoFill(true)
        back()
        main.playerProgress(compose.openDetail(main, film.title), 100)
        compose.await { main.views<NativeAdLayout>().single().isShown }
        val banner = main.views<NativeAdLayout>().single()
        assertEquals("Ad", banner.findViewById<TextView>(R.id.native_ad_title).text)
        assertEquals("Open", banner.findViewById<Button>(R.id.native_ad_call_to_action).text)
        assertFalse(main.views<TemplateView>().single().isShown)

        // With no Appodeal native ad cached, the one that loads afterwards is shown.
        Appodeal.getNativeAds(Int.MAX_VALUE)
        // No fill is set here, after the cache is emptied, so that the next detail screen falls
        // through to Appodeal.
        AudienceNetworkAds.setNoFill(true)
        back()
        main.playerProgress(compose.openDetail(main, film.title), 100)
        compose.await { adShown(main.views<NativeAdViewAppWall>()) }
    }
}
