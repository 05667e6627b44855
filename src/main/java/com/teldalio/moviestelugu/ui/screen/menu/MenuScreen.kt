/*
 * Shows a two-column grid of results for a keyword, read from a Hilt-provided MenuViewModel's
 * list, keyword and loadState. Choosing an item stores its url under "url" in the current back
 * stack entry's saved state and then navigates to the Detail route. A trailing grid item asks for
 * the next page when it is composed after a successful load. A spinner row below the grid appears
 * while loading for a non-empty keyword.
 */
package com.teldalio.moviestelugu.ui.screen.menu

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
fun MenuScreen(navHostController: NavHostController, keyword: String?) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Image height follows screen width minus 130dp; for example, a 360dp-wide screen gives 230dp
    // images.
    val heightImage = configuration.screenWidthDp.dp - 130.dp
    val model: MenuViewModel = hiltViewModel()
    // Keyed on a constant, so this runs each time the screen enters composition; it loads only a
    // keyword the view model does not hold yet, so a return from Detail loads nothing, and with a
    // null keyword nothing is loaded.
    LaunchedEffect(true) {
        if (keyword != null && model.keyword.value != keyword) {
            model.changeKeyword(keyword)
            model.loadData()
        }
    }
    // The effect below reads loadState.value when it runs, so it sees the current state rather
    // than the state at composition.
    val loadState = model.loadState.collectAsState()
    val lazyGridState = rememberLazyGridState()
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // weight(1f) lets the grid take only the height left over, so the 40dp spinner row below
        // it stays on screen.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize().weight(1f),
            state = lazyGridState
        ) {
            // Each item saves the url before navigating, so it sits on the entry that stays below
            // Detail.
            items(model.list) { data ->
                MoreItem(
                    item = data,
                    modifier = Modifier.padding(5.dp).fillMaxWidth(),
                    imageHeight = heightImage,
                    onSelect = {
                        navHostController.currentBackStackEntry?.savedStateHandle?.set("url", data.url)
                        navHostController.navigate(RouteScreen.Detail.route)
                    }
                )
            }
            // Trailing item: loads the next page once it becomes visible
            item {
                // Runs each time this item enters composition, such as when it scrolls back into
                // view. The Success check means no second load starts while another state, like
                // Loading, holds.
                LaunchedEffect(true) {
                    if (loadState.value is LoadState.Success) {
                        Helper.showToast(context, "Load more")
                        model.loadData()
                    }
                }
            }
        }
        // A blank keyword shows no spinner even while Loading.
        if (loadState.value == LoadState.Loading && model.keyword.value.isNotEmpty()) {
            Box(
                modifier = Modifier.fillMaxWidth().height(40.dp), contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = primary)
            }
        }
    }
}
