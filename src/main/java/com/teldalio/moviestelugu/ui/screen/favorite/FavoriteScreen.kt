/*
 * Shows the saved Favorite entries held by FavoriteViewModel, either as a scrolling list or as an
 * empty-state message. On entering composition it asks the view model to load all data, then
 * redraws from the collected loadState flow; only Success draws anything. Tapping an item passes
 * its link to the detail route, and deleting goes through a confirmation dialog driven by two
 * remembered state values.
 */
package com.teldalio.moviestelugu.ui.screen.favorite

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.teldalio.moviestelugu.db.Favorite
import com.teldalio.moviestelugu.route.RouteScreen
import com.teldalio.moviestelugu.sealed.LoadState
import com.teldalio.moviestelugu.ui.items.FavoriteItem
import com.teldalio.moviestelugu.ui.utils.Helper

@Composable
fun FavoriteScreen(navHostController: NavHostController) {

    val model: FavoriteViewModel = hiltViewModel()
    // openDialog and urlDelete are always set together by an item's delete click, so the dialog
    // knows which link to remove when confirmed.
    var openDialog by remember { mutableStateOf(false) }
    var urlDelete by remember { mutableStateOf("") }
    val lazyListState: LazyListState = rememberLazyListState()
    val state = model.loadState.collectAsState().value
    // The key is a constant, so this load runs once when the screen enters composition and not on
    // every recomposition.
    LaunchedEffect(true) {
        model.getAllData()
    }

    when (state) {
        is LoadState.Success -> {
            // Success carries an untyped result, which is treated here as the list of Favorite
            // rows.
            val favorite: List<Favorite> =
                state.result as List<Favorite>

            if (favorite.isEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 15.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "No Film You Have Added This Time... ",
                        fontSize = 20.sp,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                LazyColumn(state = lazyListState) {
                    itemsIndexed(items = favorite) { _: Int, item: Favorite ->
                        FavoriteItem(
                            item = item,
                            onDelete = {
                                openDialog = true
                                urlDelete = item.link
                            }) {
                            // The link is stored on the current back stack entry before
                            // navigating, so it ends up on the entry beneath the detail screen
                            // under the key "url".
                            navHostController.currentBackStackEntry?.savedStateHandle?.set(
                                "url",
                                item.link
                            )
                            navHostController.navigate(RouteScreen.Detail.route)
                        }
                    }
                }
            }

            if (openDialog) {
                Helper.alertDialog(
                    title = "Need to Confirmation",
                    message = "Do You Really Wish to Delete This?",
                    onPositive = {
                        run {
                            // After the delete request, getAllData reloads the list so the screen
                            // can show the change, and then the dialog is closed.
                            model.deleteByUrl(urlDelete)
                            model.getAllData()
                            openDialog = false
                        }
                    },
                    onNegative = {
                        openDialog = false
                    }
                )
            }
        }
        else -> {}
    }
}
