/*
 * Fetches the site's home page once at startup and parses two sections from the same HTML with
 * Jsoup: a popular strip into PopularModel items and a latest-films grid into FilmModel items.
 * Both lists are wrapped in one HomeModel and published as a Success state through loadState. If
 * the page lacks the expected structure, parsing throws and the state becomes Error instead.
 * Nothing here triggers a reload after the first attempt.
 */
package com.teldalio.moviestelugu.ui.screen.home

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldalio.moviestelugu.repo.DataSource
import com.teldalio.moviestelugu.sealed.LoadState
import com.teldalio.moviestelugu.ui.models.FilmModel
import com.teldalio.moviestelugu.ui.models.PopularModel
import com.teldalio.moviestelugu.ui.utils.Helper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

class HomeViewModel @Inject constructor() : ViewModel() {

    private val TAG = "HomeViewModelTAG"
    private val _loadState = MutableStateFlow<LoadState>(LoadState.Loading)
    val loadState: StateFlow<LoadState> = _loadState.asStateFlow()
    private val dataSource: DataSource
    /**
     * Bundles both parsed lists so that a single Success value carries everything the home screen
     * shows.
     */
    data class HomeModel(
        val listPopular: ArrayList<PopularModel>,
        val listFilm: ArrayList<FilmModel>,
    )
    init {
        dataSource=DataSource()

        /**
         * The home page is fetched once, when the ViewModel is created. A failed fetch, or a page
         * without the expected blocks, sets the Error state.
         */
        viewModelScope.launch {

            val response=dataSource.fetchData(Helper.base_url)
            // A missing element id gives a null that throws NullPointerException, and too few
            // containers makes get throw IndexOutOfBoundsException. Both are RuntimeExceptions, so
            // either one ends in the Error state.
            try {
                val listPopular=getPopularList(response)
                val listFilm=getLatest(response)
                val homeModel=HomeModel(listPopular,listFilm)
                _loadState.value = LoadState.Success(homeModel)
            } catch (e: RuntimeException) {
                Log.d(TAG, "init: ${e.message}")
                _loadState.value = LoadState.Error("Can't Load This Session, Check Your Internet Connection")
            }

        }
    }

    private fun getLatest(response: String):ArrayList<FilmModel>
    {
        val listFilm= arrayListOf<FilmModel>()
        // The latest grid is taken from the third "div.container" inside "content" (index 2),
        // while the popular strip uses the second (index 1).
        val container = Jsoup.parse(response).getElementById("content").select("div.container").get(2)
        val mainLoad = container.getElementById("gmr-main-load")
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

            val rate = article.select("div.content-thumbnail").select("div.gmr-rating-item").text()
            Log.d(TAG, "getLatest: $rate")
            // Text such as "8.2" becomes 8.2f; blank or non-numeric text gives 0f, with no
            // exception thrown.
            val rating = rate.toFloatOrNull() ?: 0f
            listFilm.add(FilmModel(linkUrl,title,img,year,rating))
        }
        return listFilm
    }

    private fun getPopularList(response: String): ArrayList<PopularModel> {
        val listPopular= arrayListOf<PopularModel>()
        val container = Jsoup.parse(response).getElementById("content").select("div.container").get(1)
        val gridContainer = container.select("div#muvipro-posts-1").select("div.grid-container")
        val columns = gridContainer.select("div.col-md-125")
        for (column in columns) {
            val modulePost = column.select("div.gmr-item-modulepost")
            Log.d(TAG, "getPopularList: $modulePost")
            val img = modulePost.select("a").select("img").attr("src")

            val link = modulePost.select("a").attr("href")

            val title = modulePost.select("header").select("h2").text()

            // The rating is kept as raw text here, so a blank value stays blank instead of
            // becoming 0.
            val star = modulePost.select("div.gmr-rating-item").text()

            val quality = modulePost.select("div.gmr-quality-item").text()
            Log.d(TAG, "getPopularList: $link")
            // Arguments follow the order link, img, title, star, quality, which differs from the
            // order in which the values are read above.
            listPopular.add(PopularModel(link,img,title,star,quality))
        }
        return listPopular
    }
}
