/*
 * Loads a genre's film listing page by page: loadData builds a paged URL, fetches the HTML through
 * DataSource and passes it to getData, which parses each article into a FilmModel with Jsoup. Each
 * batch is appended to the shared list and also published alone as the Success payload.
 */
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
    /**
     * Next page to request; starts at 1 and grows by one per loadData call.
     */
    private var page= 1

    fun loadData(url:String) =
        viewModelScope.launch {
            _loadState.value= LoadState.Loading
            // Post-increment uses the current page and then advances it: with page 1 and url "u",
            // this fetches "u/page/1/" and leaves page at 2.
            val response=dataSource.fetchData(url+"/page/"+page+++"/")
            _loadState.value= LoadState.Success(getData(response))
        }

    private fun getData(response: String): ArrayList<FilmModel> {
        val list = ArrayList<FilmModel>()

        val primary = Jsoup.parse(response).getElementById("primary")

        // If "primary" or "gmr-main-load" is absent, the lookup yields null and the
        // NullPointerException is caught here, so getData returns an empty batch.
        try {
            val mainLoad =
                primary.getElementById("gmr-main-load")
            val articles = mainLoad.select("article")
            for (article in articles) {
                val thumbnailLink = article.select("div.content-thumbnail")
                    .select("a")
                val thumbnailImage = thumbnailLink.select("img")
                val img = thumbnailImage.attr("src")
                Log.d(TAG, "getLatest: $img")
                val link = article.select("div.content-thumbnail")
                    .select("a")
                val linkUrl = link.attr("href")
                val header = article.select("header")
                val entryTitle = header.select("h2.entry-title")
                val title = entryTitle.text()
                val yearHeader = article.select("header")
                val year = yearHeader.select("div.gmr-movie-on").text()

                val rate =
                    article.select("div.content-thumbnail").select("div.gmr-rating-item").text()
                val filmModel = FilmModel(linkUrl, title, img, year)
                try {
                    // Rating text such as "7.5" becomes 7.5f; empty or non-numeric text throws and
                    // falls back to 0f.
                    filmModel.rate = rate.toFloat()
                } catch (e: NumberFormatException) {
                    filmModel.rate = 0f
                }

                list.add(filmModel)
            }
        } catch (e: NullPointerException) {
            Log.d(TAG, "getData: " + e.message)
        }
        // The screen-facing list keeps every page loaded so far, while the returned list holds
        // only this page.
        this.list.addAll(list)
        return list
    }
}
