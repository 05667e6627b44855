/*
 * Checks Home's three sections against the local site's catalogue. It reads all on-screen texts in
 * order and slices them between the headings Popular, Genres and See All.
 */
package com.teldalio.moviestelugu

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.teldalio.moviestelugu.ui.utils.Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubsite.FilmSite

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsPopularGenresAndUpdateInTheSitesOrder() {
        compose.startApp()
        compose.waitForText("See All")
        val films = TestSite.start().films()
        val titles = films.map { it.title }.toSet()
        val texts = compose.texts()

        // Popular must show the catalogue's best-rated films in order, with ratings that don't
        // parse counted as 0.0. It must show as many of them as appear on screen, and at least
        // two.
        val popular = texts.subList(texts.indexOf("Popular"), texts.indexOf("Genres")).filter { it in titles }
        val byRating = films.sortedByDescending { it.rating.toDoubleOrNull() ?: 0.0 }.map { it.title }
        assertEquals(byRating.take(popular.size), popular)
        assertTrue(popular.size >= 2)

        // Genre chips must be the first names of Helper.genres, in that order.
        val genres = texts.subList(texts.indexOf("Genres") + 1, texts.indexOf("Update"))
        assertEquals(Helper.genres().take(genres.size).map { it.name }, genres)

        // Update must hold the PAGE_SIZE newest films by year, in order. Its first three texts
        // must be the newest film's title, rating and year.
        val update = texts.subList(texts.indexOf("See All") + 1, texts.size)
        val newest = films.sortedByDescending { it.year }.take(FilmSite.PAGE_SIZE)
        assertEquals(newest.map { it.title }, update.filter { it in titles })
        assertEquals(listOf(newest[0].title, newest[0].rating, newest[0].year.toString()), update.take(3))
    }
}
