/*
 * Shows a screen where the user picks a country or a year from a two-column grid and then goes to
 * the Menu route with that choice. ListScreen holds the current list and a flag that says which
 * kind of list it is. CustomTabs reports the index of the tapped tab, and ListScreen replaces both
 * values together. ListContent draws the list and, on a tap, stores a "keyword" entry in the
 * current back stack entry's saved state before navigating.
 */
package com.teldalio.moviestelugu.ui.screen.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.teldalio.moviestelugu.route.RouteScreen

import com.teldalio.moviestelugu.ui.theme.black
import com.teldalio.moviestelugu.ui.theme.darkPrimary
import com.teldalio.moviestelugu.ui.theme.primary
import com.teldalio.moviestelugu.ui.theme.white
import com.teldalio.moviestelugu.ui.utils.Helper

@Composable
fun ListScreen(navController: NavHostController){

    // Starts with the countries list so that it matches tab 0, which CustomTabs selects at first,
    // and the flag below, which starts true. remember keeps both values across recompositions.
    val list = remember{ mutableStateOf(Helper.countries()) }
    val isCountry = remember{ mutableStateOf(true) }

    Column(modifier = Modifier.fillMaxSize() , verticalArrangement = Arrangement.Top , horizontalAlignment= Alignment.Start) {

        Spacer(modifier = Modifier.height(10.dp))

        // Index 0 loads countries; any other index, such as 1 for "Years", falls into the else
        // branch and loads years. Each branch sets the list and the flag together, so the two
        // never disagree.
        CustomTabs{ index ->
            when (index) {
                0 -> {
                    list.value = Helper.countries()
                    isCountry.value = true
                }
                else -> {
                    list.value = Helper.years()
                    isCountry.value = false
                }
            }
        }

        Spacer(modifier = Modifier.height(10.dp))
        // Reading the .value of both states here makes ListScreen recompose, and the grid redraw,
        // whenever a tab is tapped.
        ListContent(isCountry.value, list.value , navController)
    }

}

@Composable
private fun ListContent(isCountry: Boolean, list: List<String>, navController: NavHostController) {
    val pos = mutableStateOf(0)
    val isSelected = mutableStateOf(false)

    // The grid always has two columns, so 5 items make 3 rows and the last row holds one item.
    LazyVerticalGrid(columns = GridCells.Fixed(2)){
        itemsIndexed(list) { index, item ->
            Text(
                text = item,
                modifier = Modifier
                    .padding(8.dp)
                    .clickable {
                        pos.value = index
                        isSelected.value = true
                        // The keyword prefix follows the isCountry flag, so the flag must match the
                        // list shown. Each item goes into the path as it is; Menu shows its films.
                        navController.currentBackStackEntry?.savedStateHandle
                            ?.set("keyword", if (isCountry) "country/$item" else "year/$item")
                        navController.navigate(RouteScreen.Menu.route)
                    }
            )
        }
    }

}

@Composable
fun CustomTabs(onSelect: (Int) -> Unit) {

    // This index is kept apart from ListScreen's state, so the two stay in step only through
    // onSelect. onSelect runs even when the tab that is already selected is tapped again, which
    // reloads the same list.
    val selectedIndex = remember { mutableStateOf(0) }
    val list = listOf("Countries","Years")

    // The indicator lambda is empty, so the selection shows only through each tab's background.
    // RoundedCornerShape(50) rounds the row and the tabs into pill shapes.
    TabRow(
        selectedTabIndex = selectedIndex.value,
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(50)),
        backgroundColor = primary,
        indicator = { },
        tabs = {
            list.forEachIndexed { index, title ->
                Tab(
                    selected = selectedIndex.value == index,
                    onClick = {
                        selectedIndex.value = index
                        onSelect(selectedIndex.value)
                    },
                    modifier = if (selectedIndex.value == index) {
                        // The selected tab's background follows the system dark theme, and its
                        // text uses the primary color.
                        Modifier
                            .clip(RoundedCornerShape(50))
                            .background(if (isSystemInDarkTheme()) black else white)
                    } else {
                        // An unselected tab blends into the primary-colored row, and its text uses
                        // darkPrimary.
                        Modifier
                            .clip(RoundedCornerShape(50))
                            .background(primary)
                    },
                    text = {
                        Text(
                            text = title,
                            color = if (selectedIndex.value == index) primary else darkPrimary,
                            textAlign = TextAlign.Center
                        )
                    },
                )
            }
        }
    )
}
