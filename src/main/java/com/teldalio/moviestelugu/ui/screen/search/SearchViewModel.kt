/*
 * Searches films by keyword. Each call fetches the results page for the current page number,
 * scrapes the film cards out of the HTML with Jsoup and exposes them through a load-state flow and
 * an observable list. changeKeyword resets paging and the list, then calls loadData. Each later
 * loadData call fetches the next page and appends its films. getData both returns the parsed page
 * and adds it to the shared list.
 */
package com.teldalio.moviestelugu.ui.screen.search

import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldalio.moviestelugu.repo.DataSource
import com.teldalio.moviestelugu.sealed.LoadState
import com.teldalio.moviestelugu.ui.models.FilmModel
import com.teldalio.moviestelugu.ui.utils.Helper
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

class SearchViewModel @Inject constructor() : ViewModel() {
    private val TAG = "SearchViewModelTAG"

    private val _loadState = MutableStateFlow<LoadState>(LoadState.Loading)
    val loadState: StateFlow<LoadState> = _loadState.asStateFlow()

    val list = mutableStateListOf<FilmModel>()
    private val dataSource = DataSource()
    var keyword = mutableStateOf("")
    private var page = 1

    fun loadData() = viewModelScope.launch {
        _loadState.value = LoadState.Loading
        // page++ builds the URL with the current page and then advances it, so the first call
        // after a reset requests page/1/ and leaves page at 2.
        val response = dataSource.fetchData(Helper.base_url + "page/" + (page++) + "/?s=" + URLEncoder.encode(keyword.value, "UTF-8"))
        Log.d(TAG, "loadData: ${response}")
        // page==2 means the request just made was for page 1, so only an empty first page is
        // reported as an error. An empty later page parses to no films and still ends in Success.
        if (response.isEmpty() && (page==2)){
            _loadState.value = LoadState.Error("Oppss..Sorry.. something went wrong.. search feature has problem..try next time..")
        }else {
            val data = getData(response)
            _loadState.value = LoadState.Success(data)
        }
    }

    fun changeKeyword(value: String) {
        keyword.value = value
        // Loads still running for the previous keyword are cancelled and the list cleared before
        // reloading, so films from the previous keyword are not mixed into the new results.
        viewModelScope.coroutineContext.cancelChildren()
        list.clear()
        page = 1
        _loadState.value = LoadState.Loading
        loadData()
    }


    private fun getData(response: String): ArrayList<FilmModel> {
        val array = ArrayList<FilmModel>()
        val document = Jsoup.parse(response)
        val primary = document.getElementById("primary")

        // If either the primary or the gmr-main-load element is missing, no articles are read and
        // the result is empty rather than an error.
        val latest = primary?.getElementById("gmr-main-load")
        latest?.select("article")?.apply {
            for (element in this) {
                val image = element.select("div.content-thumbnail").select("a").select("img").attr("src")
                Log.d(TAG, "getLatest: $image")
                val url = element.select("div.content-thumbnail").select("a").attr("href")
                val title = element.select("header").select("h2.entry-title").text()
                val date = element.select("header").select("div.gmr-movie-on").text()
                val rateString = element.select("div.content-thumbnail").select("div.gmr-rating-item").text()
                val model = FilmModel(url = url, title = title, image = image, genre = date)
                // Rating text that is not a number, such as an empty string, falls back to 0.
                try {
                    model.rate = rateString.toFloat()
                }catch (e: NumberFormatException){
                    model.rate = 0.0F
                }
                array.add(model)
            }
        }
        // The list keeps growing across pages and is cleared only by changeKeyword.
        list.addAll(array)
        return array
    }
}
