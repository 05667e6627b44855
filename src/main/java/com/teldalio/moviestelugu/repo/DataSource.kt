/*
 * Downloads a page with Jsoup on the IO dispatcher and returns the markup of its body as text.
 */
package com.teldalio.moviestelugu.repo

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup

class DataSource {

    val TAG = "DataSourceTAG"

    suspend fun fetchData(url: String): String {
        return withContext(Dispatchers.IO) {
            Log.d(TAG, "fetchData: $url")
            try {
                val response = Jsoup.connect(url)
                    .timeout(60 * 1000)
                    .get()
                val body = response.body()
                // The body element matches its own tag search, so this gives its outer HTML.
                body.getElementsByTag("body").toString();
            } catch (throwable: Exception) {
                Log.d(TAG, "fetchData: ${throwable.message}")
                ""
            }
        }
    }

}
