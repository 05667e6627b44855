/*
 * Room entity for one saved favorite, holding its detail JSON, its link and its creation time,
 * keyed by a generated id.
 */
package com.teldalio.moviestelugu.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorite")
data class Favorite(
    @ColumnInfo val json_detail: String,
    @ColumnInfo val link: String,
    @ColumnInfo val createAt: Long
) {
    /**
     * Left null before insert so that Room generates the key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int? = null
}
