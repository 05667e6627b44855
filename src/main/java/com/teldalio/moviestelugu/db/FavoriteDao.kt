/*
 * Room queries over the favorite table. Lookups by link or id return lists, so an empty list means
 * no match. Link is not a unique column, so one link can match several rows, and deleting by link
 * removes all of them.
 */
package com.teldalio.moviestelugu.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface FavoriteDao {

    @Query(
        "SELECT favorite.* FROM favorite " +
                "ORDER BY favorite.id DESC"
    )
    fun getAllFav(): List<Favorite>

    @Query(
        "SELECT favorite.* FROM favorite " +
                "WHERE favorite.link = :link"
    )
    fun checkFav(link: String): List<Favorite>


    @Query(
        "SELECT favorite.* FROM favorite " +
                "WHERE favorite.id = :id"
    )
    fun getFavoriteById(id: Int): List<Favorite>

    @Insert
    fun insertFavorite(vararg favorite: Favorite)

    @Delete
    fun deleteFavorite(favorite: Favorite)

    @Query("DELETE FROM  favorite WHERE link = :link")
    fun deleteFavoriteByLink(link: String)

    /**
     * Both bounds are inclusive and use the same units as createAt.
     */
    @Query(
        "SELECT favorite.* FROM favorite " +
                "WHERE favorite.createAt >= :starDate AND favorite.createAt <= :endDate"
    )
    fun getFavoriteBetweenDate(starDate: Long, endDate: Long): List<Favorite>

    @Query(
        "SELECT favorite.* FROM favorite " +
                "ORDER BY favorite.createAt DESC LIMIT 1"
    )
    /**
     * Gives at most one row, the one with the latest createAt, or an empty list when the table has
     * no rows.
     */
    fun getLastHistory(): List<Favorite>

    @Query("DELETE FROM favorite")
    fun deleteAllFavorite()
}
