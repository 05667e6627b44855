/*
 * Runs Robolectric tests of the app's navigation on a 360 by 800 dp screen against a local
 * TestSite. They cover the bottom bar and its selection, the See All and genre grids paging to
 * their end, search, the List tab's countries and years, the drawer's menus, and the intents its
 * other entries start. Each test starts on Home once See All is shown and records the spinner
 * count there; assertPagingEnds waits for the count to return to it. Titles are read back by
 * keeping only on-screen texts that equal a catalogue title, in screen order.
 */
package com.teldalio.moviestelugu

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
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
import org.robolectric.shadows.ShadowToast
import stubsite.FilmSite

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class NavigationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var main: ActivityScenario<Activity>
    private val site = TestSite.start()
    private val films = site.films()
    /**
     * Newest first by year, so newest[PAGE_SIZE] is the first title after one full page.
     */
    private val newest = films.sortedByDescending { it.year }.map { it.title }
    /**
     * Spinners on Home once it is idle, including the splash screen's. Paging has ended when the
     * count is back to this value.
     */
    private var homeSpinners = 0

    @Before
    fun start() {
        main = compose.startApp()
        compose.waitForText("See All")
        compose.waitForIdle()
        homeSpinners = spinners()
    }

    /** The catalogue's titles on screen, in order. */
    private fun titles() = compose.texts().filter { text -> films.any { it.title == text } }

    /**
     * Waits up to 20 s until every expected title is shown. Extra titles on screen do not fail it.
     */
    private fun waitForTitles(vararg expected: String) = compose.waitUntil(20_000) {
        titles().let { shown -> expected.all { it in shown } }
    }

    /** Scrolls the grid until the title shows, as pages load. */
    private fun scrollGridTo(title: String) = compose.waitUntil(20_000) {
        // performScrollToNode throws while the title is not yet in the grid. runCatching turns
        // that into false, so waitUntil retries while further pages load.
        runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(title)) }.isSuccess
    }

    /** The top bar's buttons, which carry no text: 0 opens the drawer, 1 opens Search. */
    private fun clickTopBarButton(index: Int) {
        // Keeps clickable nodes with no text and no content description, a top above 56 in root
        // coordinates, and a width above zero, then orders them left to right.
        val buttons = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter {
            it.config.getOrNull(SemanticsProperties.Text) == null && it.boundsInRoot.top < 56f &&
                it.boundsInRoot.width > 0f && it.config.getOrNull(SemanticsProperties.ContentDescription) == null
        }.sortedBy { it.boundsInRoot.left }
        // Matching by semantics id clicks that exact node even when other nodes look the same.
        compose.onNode(same(buttons[index])).performClick()
        compose.waitForIdle()
    }

    /** The spinners on screen: the splash screen, still open below, keeps its own. */
    private fun spinners() = compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().size

    /**
     * Past the grid's last page the paging ends: its spinner goes, and at most two more pages are tried, the
     * skipped empty page and one the trailing cell may ask for as it comes back into view.
     */
    private fun assertPagingEnds(list: String, pastLast: Int) {
        // Waits until the first page past the end has been requested and the spinner count is back
        // to Home's.
        compose.waitUntil(20_000) { "$list/page/$pastLast" in site.requests() && spinners() == homeSpinners }
        // Keeps the UI idling for one more second, so that any further page request reaches
        // site.requests before the pages are counted.
        val end = System.currentTimeMillis() + 1_000
        while (System.currentTimeMillis() < end) {
            compose.waitForIdle()
            Thread.sleep(10)
        }
        val pages = site.requests().filter { it.startsWith("$list/page/") }.map { it.substringAfterLast('/').toInt() }
        // For example, pastLast 3 allows page numbers up to 5. The failure message lists the page
        // numbers that were requested.
        assertTrue("$list pages $pages", pages.max() <= pastLast + 2)
    }

    private fun same(node: SemanticsNode) = SemanticsMatcher("node ${node.id}") { it.id == node.id }

    private fun back() {
        main.pressBack()
        compose.waitForIdle()
    }

    /**
     * A clickable "Favorite" tab stands for the bars being shown.
     */
    private fun assertBars(shown: Boolean) =
        assertEquals(shown, compose.onAllNodes(hasText("Favorite") and hasClickAction()).fetchSemanticsNodes().isNotEmpty())

    @Test
    fun barsShowOnHomeListAndFavoriteOnlyAndTheSelectedItemFollowsTheRoute() {
        // The loop ends on Home, so the later steps start from there. Each time, only the tab just
        // clicked may be selected; the item name labels any failure.
        for (tab in listOf("Home", "List", "Favorite", "Home")) {
            compose.onNode(hasText(tab) and hasClickAction()).performClick()
            compose.waitForIdle()
            for (item in listOf("Home", "List", "Favorite")) {
                val selected = compose.onAllNodes(hasText(item) and hasClickAction() and isSelected()).fetchSemanticsNodes()
                assertEquals(item, item == tab, selected.isNotEmpty())
            }
        }
        compose.waitForText("See All")
        compose.onNodeWithText("See All").performClick()
        compose.waitForIdle()
        assertBars(false)
        back()
        assertBars(true)
        // Button 1 opens Search. The text field shows that Search is open and the bars are hidden.
        clickTopBarButton(1)
        compose.onNode(hasSetTextAction()).assertExists()
        assertBars(false)
        back()
        // Detail's ads and player keep animating, so the clock is stepped by hand there.
        compose.mainClock.autoAdvance = false
        main.playerProgress(compose.openDetail(main, newest[0]), 100)
        compose.await { "Add to Favorite" in compose.texts() }
        assertBars(false)
    }

    @Test
    fun seeAllShowsTheNextPageAndLoadsMoreAtTheEnd() {
        compose.onNodeWithText("See All").performClick()
        // See All starts on the second page: the first title after one full page is shown and the
        // newest title is not.
        waitForTitles(newest[FilmSite.PAGE_SIZE])
        assertFalse(newest[0] in titles())

        // Scrolling on to the third page's first title must raise the "Load more" toast.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(FilmSite.PAGE_SIZE)
        scrollGridTo(newest[2 * FilmSite.PAGE_SIZE])
        assertEquals("Load more", ShadowToast.getTextOfLatestToast())
        scrollGridTo(newest.last())
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(newest.size - FilmSite.PAGE_SIZE)
        // Integer division; for example, 30 films in pages of 10 make page 4 the first page past
        // the end.
        assertPagingEnds("", newest.size / FilmSite.PAGE_SIZE + 1)
    }

    @Test
    fun aGenreChipShowsThatGenresFilmsPaged() {
        // Drama films, newest first, in the order the genre grid must show them.
        val drama = films.filter { "drama" in it.genres }.sortedByDescending { it.year }.map { it.title }
        // The genre row is taken as the scrollable node that has an "Adventure" child, then
        // scrolled until the Drama chip is reached.
        val genres = compose.onNode(hasScrollToIndexAction() and hasAnyChild(hasText("Adventure"))).fetchSemanticsNode()
        compose.onNode(same(genres)).performScrollToNode(hasText("Drama"))
        compose.onNode(hasText("Drama") and hasClickAction()).performClick()
        waitForTitles(drama[0], drama[1])
        // Every title shown must be a drama film.
        assertTrue(titles().all { it in drama })

        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(FilmSite.PAGE_SIZE)
        scrollGridTo(drama[FilmSite.PAGE_SIZE])
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(drama.size)
        // The drama grid must stop paging once page 3, past its last page, has been requested.
        assertPagingEnds("/drama", 3)
    }

    @Test
    fun searchShowsTheFilmsWhoseTitlesHoldTheWords() {
        clickTopBarButton(1)
        compose.onNode(hasSetTextAction()).performTextInput("monsoon")
        compose.onNode(hasSetTextAction()).performImeAction()
        // Lowercase "monsoon" must match the three titles holding "Monsoon" and nothing else.
        waitForTitles("Monsoon Ledger", "Iron Monsoon", "The Fifth Monsoon")
        assertEquals(3, titles().size)

        compose.onNode(hasSetTextAction()).performTextReplacement("river lantern")
        // The search button has no text, is not editable, has a width above zero and sits above
        // 150 in root coordinates. It is the first clickable node that fits.
        val button = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().first {
            it.config.getOrNull(SemanticsProperties.Text) == null && it.boundsInRoot.width > 0f &&
                it.config.getOrNull(SemanticsProperties.EditableText) == null && it.boundsInRoot.top < 150f
        }
        compose.onNode(same(button)).performClick()
        assertEquals("Search Film With Keyword river lantern", ShadowToast.getTextOfLatestToast())
        // Exact list equality, so none of the earlier monsoon results may remain.
        compose.waitUntil(20_000) { titles() == listOf("The River Lantern") }
    }

    @Test
    fun listTabSwitchesCountriesAndYearsAndOpensTheirFilms() {
        compose.onNode(hasText("List") and hasClickAction()).performClick()
        // List opens on countries. Years replaces them, so Albania must disappear.
        compose.waitForText("Albania")
        compose.onNodeWithText("Years").performClick()
        compose.waitForText("2016")
        assertFalse("Albania" in compose.texts())
        compose.onNodeWithText("2021").performClick()
        waitForTitles("Monsoon Ledger")
        // Year 2021 must show exactly the set of films with that year.
        assertEquals(films.filter { it.year == 2021 }.map { it.title }.toSet(), titles().toSet())

        back()
        compose.onNodeWithText("Australia").performClick()
        waitForTitles("Salt and Thunder", "Blue Hour Heist")
        assertEquals(2, titles().size)
        // Australia's two films fit one page, so paging must end at page 2.
        assertPagingEnds("/country/Australia", 2)
    }

    @Test
    fun drawerOpensClosesAndEachMenuOpensItsGrid() {
        // The drawer counts as open when "Menu Film" has a width and its left edge is not off
        // screen.
        fun drawerOpen() = compose.onNodeWithText("Menu Film").fetchSemanticsNode().boundsInRoot.let { it.width > 0f && it.left >= 0f }
        clickTopBarButton(0)
        assertTrue(drawerOpen())
        clickTopBarButton(0)
        assertFalse(drawerOpen())

        val cases = listOf(
            "Korea" to films.filter { it.country == "Korea" }.sortedByDescending { it.year }.map { it.title },
            "HD Quality" to films.filter { it.quality == "HD" }.sortedByDescending { it.year }.map { it.title },
            "Best Rating" to films.sortedByDescending { it.rating.toDoubleOrNull() ?: 0.0 }.map { it.title },
            "A-Z" to films.map { it.title }.sorted(),
        )
        for ((entry, expected) in cases) {
            clickTopBarButton(0)
            // Korea is reached through the Negara entry, which must be clicked first.
            if (entry == "Korea") {
                compose.onNodeWithText("Negara").performClick()
                compose.waitForIdle()
            }
            compose.onNodeWithText(entry).performClick()
            waitForTitles(expected[0], expected[1])
            // Each grid must show a leading run of the expected order; the entry names any
            // failure. A-Z expects a plain String sort, so uppercase letters come before
            // lowercase.
            assertEquals(entry, expected.take(titles().size), titles())
            back()
        }
    }

    @Test
    fun otherMenuStartsItsIntents() {
        val store = "https://play.google.com/store/apps/details?id=com.teldalio.moviestelugu"
        clickTopBarButton(0)
        // Clicks four entries in the open drawer. After each click it takes the next activity
        // started, which also removes it from the queue.
        val started = listOf("Privacy Policy", "Share This App", "Rating This App", "More App").map {
            compose.onNodeWithText(it).performClick()
            shadowOf(app).nextStartedActivity
        }
        assertEquals(app.getString(R.string.privacy_police), started[0].dataString)
        // Share starts an intent that carries an ACTION_SEND intent in EXTRA_INTENT. Its text is
        // txt_share followed directly by the store link.
        val share = started[1].getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(app.getString(R.string.txt_share) + store, share.getStringExtra(Intent.EXTRA_TEXT))
        // Rating opens the store link; More App opens the link_developer_play_store resource.
        assertEquals(store, started[2].dataString)
        assertEquals(app.getString(R.string.link_developer_play_store), started[3].dataString)
    }
}
