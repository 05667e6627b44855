/*
 * Robolectric tests run the genre, menu, search and more view models against the stub film site,
 * which TestSite starts before each test. Two tests start loads and then call awaitFilm, which
 * polls a model's snapshot list until a title shows up, idling the main looper so that posted work
 * runs. The third calls each model's parser directly on a page that has no film list.
 */
package com.teldalio.moviestelugu

import android.os.Looper
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.teldalio.moviestelugu.ui.models.FilmModel
import com.teldalio.moviestelugu.ui.screen.genre.GenreViewModel
import com.teldalio.moviestelugu.ui.screen.menu.MenuViewModel
import com.teldalio.moviestelugu.ui.screen.more.MoreViewModel
import com.teldalio.moviestelugu.ui.screen.search.SearchViewModel
import com.teldalio.moviestelugu.ui.utils.Helper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The list view models' own rules, on the stub site's pages. */
@RunWith(RobolectricTestRunner::class)
class ParsersTest {
    private val unrated = "Lanterns over Seoul"

    @Before
    fun site() {
        TestSite.start()
    }

    /**
     * Gives up after 20 seconds of real time. size starts at -1, so loadMore runs once for each
     * new non-zero size: sizes 0, 12, 12, 24 call it at 12 and at 24.
     */
    private fun awaitFilm(list: SnapshotStateList<FilmModel>, title: String = unrated, loadMore: () -> Unit = {}): FilmModel {
        val end = System.currentTimeMillis() + 20_000
        var size = -1
        while (list.none { it.title == title }) {
            check(System.currentTimeMillis() < end) { "$title never came" }
            if (list.size != size) size = list.size.also { if (it > 0) loadMore() }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return list.first { it.title == title }
    }

    @Test
    fun aRatingThatIsNotANumberGivesZero() {
        // These are four routes to the same title: a genre page URL, a country keyword, a search
        // phrase and the more list.
        val genre = GenreViewModel().apply { loadData(Helper.base_url + "romance") }
        val menu = MenuViewModel().apply { changeKeyword("country/Korea"); loadData() }
        val search = SearchViewModel().apply { changeKeyword("Lanterns over") }
        val more = MoreViewModel().apply { loadData() }

        assertEquals(0f, awaitFilm(genre.list).rate)
        assertEquals(0f, awaitFilm(menu.list).rate)
        assertEquals(0f, awaitFilm(search.list).rate)
        // Each new size of the more list calls loadData again, paging on until the film arrives.
        assertEquals(0f, awaitFilm(more.list) { more.loadData() }.rate)
        // A numeric rating is kept, so zero is not every film's value.
        assertEquals(7.1f, genre.list.first { it.title == "The Last Tram Home" }.rate)
    }

    @Test
    fun aPageWithoutTheListGivesAnEmptyList() {
        val page = "<body><div id=\"content\"><p>Nothing here</p></div></body>"
        for (model in listOf(GenreViewModel(), MenuViewModel(), SearchViewModel())) {
            // getData is private, so reflection calls it straight on the page string.
            val parse = model.javaClass.getDeclaredMethod("getData", String::class.java).apply { isAccessible = true }
            assertEquals(model.javaClass.simpleName, emptyList<FilmModel>(), parse.invoke(model, page))
        }
    }

    @Test
    fun aNewKeywordDropsTheResultsOfTheSearchBeforeIt() {
        val search = SearchViewModel().apply { changeKeyword("monsoon"); changeKeyword("river lantern") }
        awaitFilm(search.list, "The River Lantern")
        // The test idles for another half second after the second search's film arrives, so late
        // results of the first search would have time to land.
        val end = System.currentTimeMillis() + 500
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("The River Lantern"), search.list.map { it.title })
    }
}
