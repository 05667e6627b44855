/*
 * Shows a two-column grid of entries from MoreViewModel's list and opens the detail route when one
 * is tapped, passing the entry's url through the current back stack entry's saved state handle.
 * Loading is driven by the view model's loadState flow: the first load runs once on entry if the
 * state is Loading, and a trailing grid item asks for another load when it is composed while the
 * state is Success. A spinner strip appears below the grid while loading.
 */
package com.teldalio.moviestelugu.ui.screen.more

import androidx.compose.foundation.layout.Arrangement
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
import com.teldalio.moviestelugu.ui.theme.primary
import com.teldalio.moviestelugu.ui.utils.Helper

@Composable
fun MoreScreen(
    navHostController: NavHostController
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    // The image height follows the screen width; for example, a 400dp-wide screen gives 270dp.
    val heightImage = screenWidth - 130.dp

    val moreViewModel: MoreViewModel = hiltViewModel()
    val state = moreViewModel.loadState.collectAsState()
    val gridState = rememberLazyGridState()

    // Keyed on Unit, so this runs once each time the screen enters composition; the Loading check
    // keeps a return to this screen from starting a second first load.
    LaunchedEffect(Unit) {
        if (state.value is LoadState.Loading){
            moreViewModel.loadData()
        }
    }

    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            Modifier.fillMaxSize().weight(1f),
            state = gridState
        ) {
            items(moreViewModel.list) { item ->
                MoreItem(item,Modifier.padding(5.dp).fillMaxWidth(), heightImage) {
                    // The url is stored before navigate is called, while the current entry is
                    // still this screen's.
                    navHostController.currentBackStackEntry?.savedStateHandle?.set("url", item.url)
                    navHostController.navigate(RouteScreen.Detail.route)
                }
            }
            // Trailing item: loads the next page once it is composed
            item {
                // Runs whenever this last item enters composition, which happens when the user
                // scrolls to the end of the grid; it does nothing unless the previous load
                // succeeded.
                LaunchedEffect(true) {
                    if (state.value is LoadState.Success) {
                        Helper.showToast(context, "Load more")
                        moreViewModel.loadData()
                    }
                }
            }
        }
        // This Box comes after the weighted grid in the Column, so it takes a 40dp strip at the
        // bottom and the grid shrinks to make room.
        if (state.value == LoadState.Loading) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(40.dp), contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = primary)
            }
        }
    }
}
