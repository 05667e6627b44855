/*
 * Shows a two-column grid of films for one genre URL and pages through it by calling the view
 * model's loadData(url) again and again. Three triggers request data: a one-time effect on entry,
 * an effect that re-requests after an empty page, and the last grid cell being composed. The grid
 * draws the view model's list, and a spinner sits below it while the state is Loading. Tapping a
 * film stores its url on the current back stack entry and then opens the detail route.
 */
package com.teldalio.moviestelugu.ui.screen.genre

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.teldalio.moviestelugu.route.RouteScreen
import com.teldalio.moviestelugu.sealed.LoadState
import com.teldalio.moviestelugu.ui.items.MoreItem
import com.teldalio.moviestelugu.ui.models.FilmModel
import com.teldalio.moviestelugu.ui.theme.primary
import com.teldalio.moviestelugu.ui.utils.Helper

@Composable
fun GenreScreen(navHostController: NavHostController, url: String) {
    val mContext = LocalContext.current
    val configuration = LocalConfiguration.current
    // Card image height follows screen width; on a 400dp-wide screen each image is 270dp tall.
    val heightImage = (configuration.screenWidthDp.dp - 130.dp)
    val genreViewModel: GenreViewModel = hiltViewModel()
    // Each new state recomposes the screen and restarts any effect keyed on loadState.
    val loadState by genreViewModel.loadState.collectAsState()
    val state = rememberLazyGridState()

    // Runs once when the screen enters composition, and only while the state is still Loading, so
    // a view model that already has results is not asked again.
    LaunchedEffect(key1 = Unit, block = {
        if (loadState is LoadState.Loading) genreViewModel.loadData(url)
    })

    // Keyed on the state, this runs once for each result: an empty page requests the next one,
    // unless the page before it was empty too, which ends the paging.
    var skipped by remember { mutableStateOf(false) }
    LaunchedEffect(key1 = loadState) {
        if (loadState is LoadState.Success) {
            // For example, the first empty page sees skipped false and loads again, then sets
            // skipped true; a second empty page in a row does not load, and any non-empty page
            // resets skipped to false.
            val empty = ((loadState as LoadState.Success).result as ArrayList<FilmModel>).isEmpty()
            if (empty && !skipped) genreViewModel.loadData(url)
            skipped = empty
        }
    }

    Column(
        Modifier.fillMaxSize()
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxSize()
                .weight(1F),
            state = state
        ) {
            items(genreViewModel.list) {
                MoreItem(
                    item = it,
                    modifier = Modifier
                        .padding(5.dp)
                        .fillMaxWidth(),
                    imageHeight = heightImage
                ) {
                    // The url is written before navigate, so it lands on this screen's entry
                    // rather than the detail entry.
                    navHostController.currentBackStackEntry?.savedStateHandle?.set("url", it.url)
                    navHostController.navigate(route = RouteScreen.Detail.route)
                }
            }

            // Loads the next page once the trailing cell is composed
            item {
                // Key true runs this once each time the trailing cell enters composition;
                // scrolling it off and back triggers it again, but only in the Success state.
                LaunchedEffect(key1 = true, block = {
                    if (loadState is LoadState.Success) {
                        Helper.showToast(mContext, "Load more")
                        genreViewModel.loadData(url)
                    }
                })
            }
        }

        // The grid's weight(1F) takes the remaining height, so this 40dp box stays visible under
        // it.
        if (loadState == LoadState.Loading) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(40.dp), contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    color = primary
                )
            }
        }
    }
}
