package com.teldalio.moviestelugu.ui.screen.genre

import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldalio.moviestelugu.repo.DataSource
import com.teldalio.moviestelugu.sealed.LoadState
import com.teldalio.moviestelugu.ui.models.FilmModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

class GenreViewModel @Inject constructor() : ViewModel() {

    private val TAG = "GenreViewModelTAG"
    private val _loadState = MutableStateFlow<LoadState>(LoadState.Loading)
    val loadState: StateFlow<LoadState> = _loadState.asStateFlow()

    val list = mutableStateListOf<FilmModel>()
    private val dataSource = DataSource()
    private var page= 1

    /**
     * Each call loads the next page and sets Loading before the result arrives.
     */
    fun loadData(url:String) =
        viewModelScope.launch {
            _loadState.value= LoadState.Loading
            // The page number is used and then incremented, so calls go to url/page/1/, then
            // url/page/2/, and so on. A failed fetch still uses up its page.
            val response=dataSource.fetchData(url+"/page/"+page+++"/")
            _loadState.value= LoadState.Success(getData(response))
        }

    private fun getData(response: String): ArrayList<FilmModel> {
        val list = ArrayList<FilmModel>()

        val pref = Jsoup.parse(response).getElementById("primary")

        // If an expected element is missing, parsing stops with a NullPointerException. The cards
        // read before that point are kept.
        try {
            val mrm =
                pref.getElementById("gmr-main-load")
            val arl = mrm.select("article")
            for (i in arl) {
                val mlk2 = i.select("div.content-thumbnail")
                    .select("a")
                val mlk = mlk2.select("img")
                val img = mlk.attr("src")
                Log.d(TAG, "getLatest: $img")
                val link = i.select("div.content-thumbnail")
                    .select("a")
                val linkVl = link.attr("href")
                val titile = i.select("header")
                val titleNme = titile.select("h2.entry-title")
                val TitleOnly = titleNme.text()
                val year = i.select("header")
                val yearVal = year.select("div.gmr-movie-on").text()

                val rate =
                    i.select("div.content-thumbnail").select("div.gmr-rating-item").text()
                val addlist = FilmModel(linkVl, TitleOnly, img, yearVal)
                // Rating text that is not a number, such as an empty string, becomes 0.
                try {
                    val rt = rate.toFloat()
                    addlist.rate = rt
                } catch (e: NumberFormatException) {
                    addlist.rate = 0f
                }

                list.add(addlist)
            }
        } catch (e: NullPointerException) {
            Log.d(TAG, "getData: " + e.message)
        }
        // Cards build up in the screen list across pages. The returned list holds only this page's
        // cards.
        this.list.addAll(list)
        return list
    }
}
