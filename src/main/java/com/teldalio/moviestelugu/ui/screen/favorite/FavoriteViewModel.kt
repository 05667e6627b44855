/*
 * Saves, removes, checks and lists favorite films in the local database. getAllData and
 * deleteByUrl run in viewModelScope and return their Job. addData and isAlreadyAdded call the DAO
 * directly on the caller's thread. Only getAllData changes loadState, so after a deletion the
 * caller must call getAllData again to refresh it.
 */
package com.teldalio.moviestelugu.ui.screen.favorite

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldalio.moviestelugu.db.Favorite
import com.teldalio.moviestelugu.db.LocalDatabase
import com.teldalio.moviestelugu.sealed.LoadState
import com.teldalio.moviestelugu.ui.models.FilmModel
import java.time.Clock
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FavoriteViewModel @Inject constructor(app: Application): ViewModel() {
    private val TAG = "GenreViewModelTAG"
    private val _loadState: MutableStateFlow<LoadState> = MutableStateFlow(LoadState.Loading)
    val loadState: StateFlow<LoadState> = _loadState.asStateFlow()
    val list = mutableStateListOf<FilmModel>()
    /**
     * Lazy, so the database is opened only when a method first uses it.
     */
    private val database by lazy { LocalDatabase.getDatabase(app) }


    fun getAllData(): Job {
        return  viewModelScope.launch {
            // Resetting to Loading lets a reload show progress again before the new result
            // arrives.
            _loadState.value = LoadState.Loading
            val data = database.favoriteDao().getAllFav()
            _loadState.value = LoadState.Success(data)
        }
    }

    fun addData(url: String, json: String){
        // Epoch milliseconds in UTC, stored as the time the favorite was added.
        val curDate = Clock.systemUTC().millis()
        val favorite = Favorite(json, url, curDate)
        database.favoriteDao().insertFavorite(favorite)
    }

    fun deleteByUrl(url:String): Job {
        return viewModelScope.launch {
            database.favoriteDao().deleteFavoriteByLink(url)
        }
    }

    /**
     * Returns true when checkFav returns at least one record for the url.
     */
    fun isAlreadyAdded(url: String): Boolean{
        return !(database.favoriteDao().checkFav(url).isEmpty())
    }
}
