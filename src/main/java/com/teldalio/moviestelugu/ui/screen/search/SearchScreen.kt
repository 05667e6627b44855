/*
 * Shows a searchable two-column grid of results from SearchViewModel and opens a detail screen
 * when an item is tapped. The view model's loadState picks what is drawn: an Error replaces the
 * whole screen with its message, and any other state shows the search row, the grid and, while
 * loading a non-empty keyword, a spinner. Typed text stays local to searchArea and reaches the
 * view model through changeKeyword only when a search is submitted. A footer item at the end of
 * the grid asks the view model for the next page each time it is composed while the state is
 * Success.
 */
package com.teldalio.moviestelugu.ui.screen.search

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.teldalio.moviestelugu.R
import com.teldalio.moviestelugu.route.RouteScreen
import com.teldalio.moviestelugu.sealed.LoadState
import com.teldalio.moviestelugu.ui.items.MoreItem
import com.teldalio.moviestelugu.ui.theme.primary
import com.teldalio.moviestelugu.ui.utils.Helper

@Composable
fun SearchScreen(navHostController: NavHostController) {
    val context = LocalContext.current
    // The width is measured in dp, so a 360 dp wide screen gives 230 dp. This value is passed to
    // every MoreItem.
    val heightImage = LocalConfiguration.current.screenWidthDp.dp - 130.dp
    val model = hiltViewModel<SearchViewModel>()
    val state by model.loadState.collectAsState()
    val listState = rememberLazyGridState()
    // An Error hides the search field as well, so nothing on this screen can start a new search
    // until the state changes.
    if (state is LoadState.Error) {
        val error = state as LoadState.Error
        Box(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 15.dp),
            Alignment.Center
        ) {
            Text(
                text = error.message,
                fontSize = 20.sp,
                textAlign = TextAlign.Center
            )
        }
    } else {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            searchArea(model) { model.changeKeyword(it) }
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                state = listState,
            ) {
                val list = model.list
                items(list) {
                    MoreItem(
                        item = it,
                        Modifier
                            .padding(5.dp)
                            .fillMaxWidth(),
                        heightImage
                    ) {
                        // The url must be stored on the current entry before navigate runs. After
                        // navigate, currentBackStackEntry points to the detail entry instead.
                        navHostController.currentBackStackEntry?.savedStateHandle?.set(
                            "url",
                            it.url
                        )
                        navHostController.navigate(RouteScreen.Detail.route)
                    }
                }
                // Reaching the end of the grid triggers loading the next page
                item {
                    // The key never changes, so the effect runs once each time this footer enters
                    // composition. State is checked only at that moment. If it is not Success
                    // then, nothing is requested until the footer is scrolled out and back in.
                    LaunchedEffect(true) {
                        if (state is LoadState.Success) {
                            Helper.showToast(context, "Load more")
                            model.loadData()
                        }
                    }
                }
            }
            // The grid takes weight(1f), so this 40 dp spinner sits below it. It is hidden while
            // the keyword is empty.
            if (state == LoadState.Loading && model.keyword.value.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = primary)
                }
            }
        }
    }

}


@Composable
private fun searchArea(
    model: SearchViewModel,
    onSearch: (String) -> Unit
) {
    val context = LocalContext.current
    // The remember call has no key, so the initial value comes from the keyword only on first
    // composition. Later changes to model.keyword do not overwrite what the user has typed.
    var textString by remember { mutableStateOf(model.keyword.value) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        OutlinedTextField(
            value = textString,
            onValueChange = { textString = it },
            modifier = Modifier.weight(1f),
            label = { Text("Search") },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions {
                // KeyboardActions with a single lambda handles every IME action, not only Search.
                // The current text is submitted even if it is empty.
                onSearch(textString)
                // Runs the default Done behaviour after submitting, which usually hides the
                // keyboard.
                defaultKeyboardAction(ImeAction.Done)
            },
            shape = RoundedCornerShape(10.dp)
        )
        Spacer(modifier = Modifier.width(5.dp))
        Card(
            modifier = Modifier.clickable {
                // Unlike the keyboard path, a tap also shows a toast that echoes the keyword
                // before submitting it.
                Helper.showToast(context, "Search Film With Keyword $textString")
                onSearch(textString)
            },
            shape = RoundedCornerShape(10.dp),
            backgroundColor = primary
        ) {
            Icon(
                painter = painterResource(id = R.drawable.baseline_search_24),
                contentDescription = null,
                modifier = Modifier.padding(16.dp)
            )
        }

    }
}
