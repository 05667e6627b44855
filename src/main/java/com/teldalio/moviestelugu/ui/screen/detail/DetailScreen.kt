/*
 * Shows the detail page for one item identified by a url. The screen asks DetailViewModel to load
 * it, then shows a spinner, an error text or the loaded DetailModel, depending on the collected
 * LoadState. On success, a WebView playing model.player sits above a scrolling list of detail
 * items with a native ad slot, and a favourite toggle and banner ad are pinned below. The
 * favourite card stores the whole model as Gson JSON under the same url through FavoriteViewModel.
 * When the success content first appears, interstitial ad setup runs with the composition's
 * context.
 */
package com.teldalio.moviestelugu.ui.screen.detail

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.teldalio.moviestelugu.R
import com.teldalio.moviestelugu.ads.AdsConstant
import com.teldalio.moviestelugu.ads.AdsInterval
import com.teldalio.moviestelugu.ads.InterAdsManager
import com.teldalio.moviestelugu.ads.NativeAdsManager
import com.teldalio.moviestelugu.databinding.AdsItemBinding
import com.teldalio.moviestelugu.sealed.LoadState
import com.teldalio.moviestelugu.ui.screen.favorite.FavoriteViewModel
import com.teldalio.moviestelugu.ui.theme.black
import com.teldalio.moviestelugu.ui.theme.primary
import com.teldalio.moviestelugu.ui.theme.red
import com.teldalio.moviestelugu.ui.theme.white
import com.teldalio.moviestelugu.ui.utils.Helper
import android.content.Context

@Composable
fun DetailScreen(navController: NavHostController, url: String) {
    val context = LocalContext.current
    val listState = rememberLazyListState()
    // This state is shared: the WebView's chrome client gets it wrapped in ProgressVideoHide, and
    // the overlay spinner below reads it. It starts true and is remembered, so recompositions keep
    // its current value.
    val showProgressVideo = remember {
        mutableStateOf(true)
    }

    val favoriteViewModel = hiltViewModel<FavoriteViewModel>()
    val detailViewModel = hiltViewModel<DetailViewModel>()

    // With a constant key, loadData runs once each time the screen enters composition, not on
    // every recomposition that follows a state change.
    LaunchedEffect(key1 = true) {
        detailViewModel.loadData(url)
    }

    // Every new LoadState from the view model triggers a recomposition here, which picks exactly
    // one of the three branches below.
    val value by detailViewModel.loadState.collectAsState()

    if (value == LoadState.Loading) {
        Log.d("DetailScreenTAG", "HomeScreen: LoadState.Loading")

        //show progress indicator
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = primary)
        }
    } else if (value is LoadState.Error) {
        // The explicit cast is needed because Kotlin does not smart-cast a property delegated with
        // by, even right after the is check.
        val error = value as LoadState.Error
        Log.d("DetailScreenTAG", "HomeScreen: LoadState.Error")

        //show error message
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(text = error.message, color = primary)
        }
    } else {
        // Any state other than Loading or Error is treated as Success carrying a DetailModel; any
        // other state or result type makes these casts throw ClassCastException.
        val result = (value as LoadState.Success).result
        val model = result as DetailViewModel.DetailModel
        Log.d("DetailScreenTAG", "HomeScreen: ${model.player}")

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this column all the height that favArea leaves over, so the
            // favourite card and banner stay at the bottom while the list scrolls above them.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // Set up a WebView within an AndroidView for video playback
                    AndroidView(
                        factory = { contex ->

                            WebView(contex).apply {
                                // MATCH_PARENT fills the AndroidView, and the AndroidView's own
                                // modifier caps the height at 230dp.
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                settings.javaScriptEnabled = true // Enable JavaScript
                                webViewClient = WebViewClient() // Handle navigation within the WebView
                                // The composition's context must be an Activity or this cast
                                // throws. The spinner goes away once the page passes 80%.
                                webChromeClient = Helper.WebChromeClientCustom(
                                    context as Activity,
                                    ProgressVideoHide(showProgressVideo)
                                )
                                // The factory runs once, when the view is created, so this is the
                                // first load. The update block loads model.player again on later
                                // recompositions.
                                loadUrl(model.player)
                            }
                        },
                        modifier = Modifier
                            .height(230.dp),
                        update = { webView ->
                            // Update the WebView content when the URL changes
                            webView.loadUrl(model.player)
                        }
                    )
                    // The Box centres this spinner over the WebView, and it stays drawn for as
                    // long as the shared flag is true.
                    if (showProgressVideo.value) {
                        CircularProgressIndicator(color = primary)
                    }

                }
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 5.dp),
                    state = listState
                ) {
                    // Each item helper returns a lambda that is called with this LazyItemScope.
                    // nativeAdsItem is passed as the item content as is.
                    item { DetailResultItem(model)(this) }
                    item(content = nativeAdsItem)
                    item { DetailDescriptionItem(model)(this) }

                }
            }
            // Placed outside the weighted column, so it takes only its own height at the bottom of
            // the screen.
            favArea(favoriteViewModel, url, model)
        }
        LaunchedEffect(Unit) { checkingInterAds(context) }


    }
}




@Composable
fun favArea(
    favoriteViewModel: FavoriteViewModel,
    url: String,
    result: DetailViewModel.DetailModel
) {

    // The stored lookup runs only once per composition. After that, the click handler flips this
    // state directly instead of asking again, so the icon tint follows the last tap.
    val isAlreadyAdded = remember { mutableStateOf(favoriteViewModel.isAlreadyAdded(url)) }
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Works as a toggle. The first tap on an unsaved item stores the JSON and
                        // turns the heart red. A second tap deletes by url and restores the theme
                        // tint. The label text stays the same in both states.
                        if (isAlreadyAdded.value) {
                            favoriteViewModel.deleteByUrl(url)
                            isAlreadyAdded.value = false
                        } else {
                            val jsonData = Gson().toJson(result)
                            favoriteViewModel.addData(
                                url,
                                jsonData
                            )
                            isAlreadyAdded.value = true
                        }
                    },
                shape = RoundedCornerShape(10.dp),
                backgroundColor = primary
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {

                    Text(text = "Add to Favorite",
                        modifier = Modifier.weight(1f),
                        color = if (isSystemInDarkTheme()) black else white,
                        fontSize = 18.sp,)
                    Icon(
                        painter = painterResource(id = R.drawable.ic_love),
                        contentDescription = null,
                        tint = if (isAlreadyAdded.value) red else if(isSystemInDarkTheme()) black else white
                    )

                }
            }

        }

        bannerAds()
    }
}

/**
 * Runs once each time the success branch enters composition, not on its recompositions.
 */
private fun checkingInterAds(context: Context) {

    /*checking inter ads*/
    AdsConstant(context)
    // Both objects are built before AdsConstant.run is read, so any setup done in their
    // constructors happens before the check.
    AdsInterval(context)
    val interAdsManager = InterAdsManager(context)

    // interAdmob is read only when the shared AdsConstant.run flag is false. Reading it is the
    // only call made on the manager.
    if (!AdsConstant.run) {
        interAdsManager.interAdmob
    }
}

@Composable
fun nativeAds() {
    val context = LocalContext.current
    // AdsItemBinding is inflated once, in factory. update runs after that and on later
    // recompositions, and each run builds a new NativeAdsManager around the same binding.
    AndroidViewBinding(
        factory = AdsItemBinding::inflate,
        update = {
            NativeAdsManager(context, this)
        }
    )

}

@Composable
fun bannerAds() {
    // With no update block, the banner view made by BannerAdFactory is created once per
    // composition and not touched again on recomposition.
    AndroidView(
        factory = BannerAdFactory,
        modifier = Modifier.fillMaxWidth()
    )
}
