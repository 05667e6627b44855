/*
 * Builds one shared Room database that holds the favorite table and hands out its DAO. getDatabase
 * creates the instance lazily under a lock and caches it in a volatile field, so later callers on
 * any thread get the same object without locking. The builder takes the application context, so
 * the cached database keeps no activity alive.
 */
package com.teldalio.moviestelugu.db

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [Favorite::class],
    version = 1
)
abstract class LocalDatabase : RoomDatabase() {

    abstract fun favoriteDao(): FavoriteDao

    companion object {
        @Volatile
        private var INSTANCE: LocalDatabase? = null

        fun getDatabase(context: Context): LocalDatabase {

            return INSTANCE ?: synchronized(this) {
                // Checked again inside the lock, so a thread that waited here returns the instance
                // built while it waited.
                INSTANCE?.let { return it }
                val instance = Room
                    .databaseBuilder(
                        context.applicationContext,
                        LocalDatabase::class.java,
                        "db_moviepedia",

                        )
                    .addCallback(object : Callback() {
                        override fun onCreate(db: SupportSQLiteDatabase) {
                            Log.i("onCreate: ", "LocalDatabase")
                            super.onCreate(db)
                            INSTANCE?.let { PopulateDbAsyncTask(it).execute() }
                        }
                    })

                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()

                INSTANCE = instance
                instance
            }
        }
    }

    class PopulateDbAsyncTask(instance: LocalDatabase) : AsyncTask<Void?, Void?, Void?>() {
        override fun doInBackground(vararg params: Void?): Void? {
            return null
        }
    }
}
