/*
 * Pages through a keyword listing and scrapes each page into FilmModel items. Each loadData call
 * builds a URL from Helper.base_url, the current keyword and a page counter that advances on every
 * call. It fetches the page through DataSource and parses the article entries with Jsoup. The
 * items are appended to the observable list, and loadState moves from Loading to Success, which
 * wraps only the items from that call. changeKeyword only rewrites keyword, so page and list carry
 * over to the next request.
 */
package com.teldalio.moviestelugu.ui.screen.menu

import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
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

class MenuViewModel @Inject constructor() : ViewModel() {
    private val TAG = "MenuViewModelTAG"

    private val _loadState = MutableStateFlow<LoadState>(LoadState.Loading)
    val loadState = _loadState.asStateFlow()
    val list = mutableStateListOf<FilmModel>()

    private val dataSource = DataSource()

    /**
     * Read only when loadData builds the next URL, so a change takes effect on the following call.
     */
    var keyword = mutableStateOf("")

    /**
     * Post-incremented inside the URL, so the first call requests page 1, the next page 2, and so
     * on, whether or not a page returned items.
     */
    private var page = 1
    // Set when an empty page has just been skipped, so a second one in a row ends the paging.
    private var skipped = false

    /**
     * Each call launches a new coroutine and sets Loading first, so any earlier Success is
     * replaced until this fetch finishes.
     */
    fun loadData(): Job {
        return viewModelScope.launch {
            _loadState.value = LoadState.Loading
            // With keyword "drama" and page 3, the URL is base_url + "drama/page/3/" and page
            // becomes 4.
            _loadState.value =
                LoadState.Success(getData(dataSource.fetchData(Helper.base_url + keyword.value + "/page/" + page++ + "/")))
        }
    }

    fun changeKeyword(value: String) {
        keyword.value = value
    }


    /**
     * Returns only the items parsed from this response, and the local list shadows the field. The
     * accumulated items live in this.list.
     */
    private fun getData(response: String): Any {
        val list: ArrayList<FilmModel> = ArrayList()

        Log.d(TAG, "getData: $response")
        // An empty response reloads once, with the next page: after an empty page 1 the next
        // request is page 2. Another empty response right after it loads nothing more. This call
        // still returns an empty list for Success.
        if (response.isEmpty()) {
            // Empty page: skip ahead and try the next one
            if (!skipped) loadData()
            skipped = true
        } else {
            // A non-empty response re-arms the single retry, even when it holds no articles.
            skipped = false
            val doc: Document = Jsoup.parse(response)

            // Safe calls here mean a page without #primary or #gmr-main-load leaves elementBody
            // null and adds nothing.
            val data = doc.getElementById("primary")
            val elementUL = data?.getElementById("gmr-main-load")
            val elementBody: Elements? = elementUL?.select("article")
            if (elementBody != null) {
                for (element in elementBody) {
                    // The image and link come from the thumbnail anchor, title and year from the
                    // header, and the rating from the thumbnail's rating item.
                    val img = element.select("div.content-thumbnail").select("a").select("img")
                        .attr("src")
                    Log.d(TAG, "getLatest: $img")

                    val link =
                        element.select("div.content-thumbnail").select("a").attr("href")
                    val title = element.select("header").select("h2.entry-title").text()
                    val year = element.select("header").select("div.gmr-movie-on").text()
                    val rate =
                        element.select("div.content-thumbnail").select("div.gmr-rating-item")
                            .text()

                    // A rating text that is not a number falls back to 0, so "" gives 0f while
                    // "7.5" gives 7.5f.
                    list.add(
                        FilmModel(
                            link,
                            title,
                            img,
                            year,
                            rate.toFloatOrNull() ?: 0f
                        )
                    )
                }
            }
            // Appending keeps every page loaded so far visible to Compose observers.
            this.list.addAll(list)
        }

        return list

    }
}
