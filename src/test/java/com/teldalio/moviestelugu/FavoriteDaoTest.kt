/*
 * Checks FavoriteDao's queries on the app's local database, using three rows a, b and c whose last
 * field is 100, 200 and 300.
 */
package com.teldalio.moviestelugu

import com.teldalio.moviestelugu.db.Favorite
import com.teldalio.moviestelugu.db.LocalDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoriteDaoTest {
    private val dao = LocalDatabase.getDatabase(app).favoriteDao()

    @Test
    fun checksRangesNewestAndDeletesByLink() {
        dao.insertFavorite(Favorite("{}", "http://site/a/", 100), Favorite("{}", "http://site/b/", 200),
            Favorite("{}", "http://site/c/", 300))

        assertEquals(1, dao.checkFav("http://site/b/").size)
        assertEquals(0, dao.checkFav("http://site/unknown/").size)
        // Both ends of the range are included and rows come in ascending order: 100 to 200 gives
        // a, then b. getLastHistory gives only c, the row with the largest value.
        assertEquals(listOf("http://site/a/", "http://site/b/"), dao.getFavoriteBetweenDate(100, 200).map { it.link })
        assertEquals(listOf("http://site/c/"), dao.getLastHistory().map { it.link })

        dao.deleteFavoriteByLink("http://site/b/")
        // Deleting by link removes only b. getAllFav then lists the rest largest value first: c
        // (300), then a (100).
        assertEquals(listOf("http://site/c/", "http://site/a/"), dao.getAllFav().map { it.link })
    }
}
