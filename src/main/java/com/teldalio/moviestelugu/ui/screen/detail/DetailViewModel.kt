/*
 * Downloads the HTML of a film page, scrapes it with Jsoup into a DetailModel and publishes it on
 * loadState. loadState starts as Loading. loadData launches a coroutine that calls
 * DataSource.fetchData and then getData, so Success appears only after both steps finish.
 */
package com.teldalio.moviestelugu.ui.screen.detail

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldalio.moviestelugu.repo.DataSource
import com.teldalio.moviestelugu.sealed.LoadState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.jsoup.Jsoup

class DetailViewModel @Inject constructor() : ViewModel() {
    private val TAG = "DetailViewModelTAG"
    private val _loadState: MutableStateFlow<LoadState> = MutableStateFlow(LoadState.Loading)
    val loadState: StateFlow<LoadState> = _loadState.asStateFlow()
    private val dataSource = DataSource()

    /**
     * Each call starts an independent coroutine and returns its Job so the caller can cancel it;
     * if calls overlap, the one that finishes last sets the state.
     */
    fun loadData(url: String): Job {
        return viewModelScope.launch {
            val data = dataSource.fetchData(url)
            val filmModel = getData(data)
            _loadState.value = LoadState.Success(filmModel)
        }
    }

    private fun getData(data: String): DetailModel {

        val document = Jsoup.parse(data)
        val article = document.getElementsByTag("article")
        // Jsoup's attr on Elements returns the value from the first element that has the
        // attribute, or an empty string if none match, so a page without a player yields "".
        val player = article.select("div.player-wrap").select("div.gmr-embed-responsive").select("iframe").attr("src")

        val gmr = article.select("div.gmr-movie-data")
        val imageUrl = gmr.select("figure").select("img").attr("src")
        Log.d(TAG, "getData: $imageUrl")

        val title = gmr.select("div.gmr-movie-data-top").select("h1").text()
        val gmrMetaRating = gmr.select("div.gmr-movie-data-top").select("div.gmr-meta-rating")
        // Joins the text of every matched rating block with spaces; this is an empty string when
        // nothing matches.
        val rating = gmrMetaRating.text() ?: ""


        val entryContent = article.select("div.entry-content")
        // Every paragraph in the entry content is merged into one space-separated description.
        val description = entryContent.select("p")?.text()

        Log.d(TAG, "entryContent: $description")
        val stringBuilder = StringBuilder()


        val selectMoreInfoData = entryContent.select("div.content-moviedata")
        val movieData =selectMoreInfoData.select("div.gmr-moviedata")
        if(movieData!=null){
            for (block in movieData){
                stringBuilder.append(block.text())
            }
        }
        // Elements.toString returns the outer HTML of the matched blocks, so moreInfo carries
        // markup rather than plain text.
        val moreInfo = movieData.toString()

        return DetailModel(
            player = player, title= title, image= imageUrl, rating = rating,
            description = description ?: "", moreInfo = moreInfo)

    }

    /**
     * Each field is an empty string when its selector matched nothing on the page.
     */
    data class DetailModel(
        val player: String,
        val title: String,
        val image: String,
        val rating: String,
        val description: String,
        val moreInfo: String
    )

}
