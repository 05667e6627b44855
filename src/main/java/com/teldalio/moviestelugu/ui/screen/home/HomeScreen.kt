/*
 * Shows the home screen from the view model's load state: a centered spinner while loading, the
 * error text on failure, and otherwise one scrolling column with a popular row, a genre row and an
 * update list. Every tap handler passes data the same way: it writes a "url" key into the current
 * back stack entry's saved state handle and then navigates. The destination is therefore expected
 * to read "url" from the entry it came from. Popular and update items pass their own url, while
 * genres build theirs from Helper.base_url plus the genre link.
 */
package com.teldalio.moviestelugu.ui.screen.home

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.teldalio.moviestelugu.route.RouteScreen
import com.teldalio.moviestelugu.sealed.LoadState
import com.teldalio.moviestelugu.ui.items.FilmItem
import com.teldalio.moviestelugu.ui.items.GenreItem
import com.teldalio.moviestelugu.ui.items.PopularItem
import com.teldalio.moviestelugu.ui.models.FilmModel
import com.teldalio.moviestelugu.ui.models.PopularModel
import com.teldalio.moviestelugu.ui.theme.primary
import com.teldalio.moviestelugu.ui.utils.Helper
import java.util.ArrayList

@Composable
fun HomeScreen(
    navController: NavHostController,
    model: HomeViewModel = hiltViewModel()
) {
    // collectAsState subscribes to the view model's flow, so each new load state recomposes the
    // when branch below.
    val state = model.loadState.collectAsState()

    Column(
        modifier = Modifier,
        Arrangement.Top,
        Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(5.dp))

        when (state.value) {
            LoadState.Loading -> {
                Log.d("HomeScreenTAG", "HomeScreen: LoadState.Loading")
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        color = primary
                    )
                }
            }

            is LoadState.Error -> {
                Log.d("HomeScreenTAG", "HomeScreen: LoadState.Error")
                val error = (state.value as LoadState.Error).message
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = error,
                        color = primary
                    )
                }
            }

            else -> {
                // This branch treats every state other than Loading and Error as Success carrying
                // a HomeModel; any other state or result type would make these casts throw.
                val success = (state.value as LoadState.Success).result as HomeViewModel.HomeModel
                Log.d("HomeScreenTAG", "HomeScreen: ${success.listPopular.size}")

                // All three sections sit inside a single item, so the LazyColumn scrolls them as
                // one block and does not recycle individual films.
                LazyColumn(
                    content = {
                        item {
                            listPopular(navController, success.listPopular)
                            Spacer(modifier = Modifier.height(5.dp))
                            listGenre(navController)
                            Spacer(modifier = Modifier.height(5.dp))
                            listUpdate(navController, success.listFilm)
                        }
                    }
                )
            }
        }
    }

    BackHandler(false) {
    }
}

@Composable
private fun listUpdate(
    navController: NavHostController, listFilm: ArrayList<FilmModel>
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 5.dp)
            .fillMaxWidth(),
        Arrangement.SpaceBetween,
        Alignment.CenterVertically
    ) {
        Text(
            text = "Update",
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )

        // See All navigates to the More route without setting "url", unlike the item taps.
        Text(
            text = "See All",
            modifier = Modifier.clickable {
                navController.navigate(RouteScreen.More.route)
            },
            color = primary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }

    Spacer(modifier = Modifier.height(5.dp))

    // Films are composed eagerly in a plain loop, because this whole list is already inside one
    // LazyColumn item. An empty list shows only the header row.
    for (item in listFilm) {
        // The url is set before navigate so the Detail destination can find it in the previous
        // entry's saved state. If there is no current back stack entry, the safe calls skip the
        // write but navigation still happens.
        FilmItem(item, onSelect = {
            navController.currentBackStackEntry
                ?.savedStateHandle
                ?.set("url", item.url)
            navController.navigate(RouteScreen.Detail.route)
        })
    }
}

@Composable
fun listGenre(navController: NavHostController) {

    Text(
        text = "Genres",
        modifier = Modifier.padding(start = 5.dp),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold
    )

    Spacer(modifier = Modifier.height(5.dp))

    val context = LocalContext.current

    // Helper.genres() is called for the count, for each item and again inside the click, so
    // position indexes into whatever list each call returns. For example, a tap on position 2
    // stores base_url followed by the third genre's link, then opens the Genre route.
    LazyRow(
        content = {
            items(
                count = Helper.genres().size,
                itemContent = { position ->
                    GenreItem(Helper.genres()[position], onClick = {
                        navController.currentBackStackEntry
                            ?.savedStateHandle
                            ?.set("url", Helper.base_url + Helper.genres()[position].link)
                        navController.navigate(RouteScreen.Genre.route)
                    })
                }
            )
        }
    )
}

@Composable
fun listPopular(
    navController: NavHostController, listPopular: ArrayList<PopularModel>
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 5.dp)
            .fillMaxWidth(),
        Arrangement.SpaceBetween,
        Alignment.CenterVertically
    ) {
        Text(
            text = "Popular",
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
    }

    Spacer(modifier = Modifier.height(5.dp))

    // Items are looked up by index into listPopular, so the row's size always matches the list
    // passed in. An empty list shows only the Popular header.
    LazyRow(
        content = {
            items(
                count = listPopular.size,
                itemContent = { index ->
                    val item = listPopular[index]
                    PopularItem(item, onSelect = {
                        navController.currentBackStackEntry
                            ?.savedStateHandle
                            ?.set("url", item.url)
                        navController.navigate(RouteScreen.Detail.route)
                        Log.d("listPopularTAG", "listPopular: ${item.image}")
                    })
                }
            )
        }
    )
}
