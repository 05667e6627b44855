/*
 * Loads the base listing page by page, starting from page 2, with no keyword. Each loadData call
 * fetches base_url + "/page/N/", parses its article entries into FilmModel items and appends them
 * to the observable list. It then publishes Success wrapping that page's items. The page counter
 * advances on every call, including calls whose response yields no articles.
 */
package com.teldalio.moviestelugu.ui.screen.more

import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldalio.moviestelugu.repo.DataSource
import com.teldalio.moviestelugu.sealed.LoadState
import com.teldalio.moviestelugu.ui.models.FilmModel
import com.teldalio.moviestelugu.ui.utils.Helper
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

class MoreViewModel @Inject constructor() : ViewModel() {
    private val TAG = "GenreViewModelTAG"

    private val _loadState = MutableStateFlow<LoadState>(LoadState.Loading)
    val loadState = _loadState.asStateFlow()
    val list = mutableStateListOf<FilmModel>()

    private val dataSource = DataSource()
    /**
     * Starts at 2, so the first request is base_url + "/page/2/", then page 3, and so on.
     */
    private var page = 2

    fun loadData(): Job {
        return viewModelScope.launch {
            _loadState.value = LoadState.Loading
            // Loading is set first, then Success holds only this page's items while list keeps all
            // of them.
            _loadState.value =
                LoadState.Success(getData(dataSource.fetchData(Helper.base_url + "/page/" + page++ + "/")))
        }
    }


    /**
     * Returns the items from this response alone, and the local list shadows the field.
     */
    private fun getData(response: String): Any {
        val list: ArrayList<FilmModel> = ArrayList()
        val doc: Document = Jsoup.parse(response)

        // A page without #primary or #gmr-main-load, such as a failed fetch past the last page,
        // yields an empty list rather than throwing.
        val data = doc.getElementById("primary")
        val elementUL = data?.getElementById("gmr-main-load")
        // The empty Elements fallback makes the loop run zero times.
        val elementBody: Elements = elementUL?.select("article") ?: Elements()
        for (element in elementBody) {
            val img = element.select("div.content-thumbnail").select("a").select("img")
                .attr("src")
            Log.d(TAG, "getLatest: $img")

            val link = element.select("div.content-thumbnail").select("a").attr("href")
            val title = element.select("header").select("h2.entry-title").text()
            val year = element.select("header").select("div.gmr-movie-on").text()
            val rate =
                element.select("div.content-thumbnail").select("div.gmr-rating-item").text()
            // The rate is not passed here and is set right after from the parsed text.
            val filmModel = FilmModel(link, title, img, year)

            // toFloat throws NumberFormatException on text such as "", and the catch stores 0f
            // instead.
            try {
                filmModel.rate = rate.toFloat()
            } catch (e: NumberFormatException) {
                filmModel.rate = 0f
            }

            list.add(filmModel)
        }
        // Appends to the shared state list, so earlier pages stay in place.
        this.list.addAll(list)
        return list

    }
}
