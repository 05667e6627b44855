package com.teldalio.moviestelugu

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.teldalio.moviestelugu.ui.screen.menu.MenuScreen

@Composable
internal fun NavigationEntryContent(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController,
    tag: String
) {
    // The keyword is handed over by the previous screen through its saved state
    val keyword = navController.previousBackStackEntry?.savedStateHandle?.get<String>("keyword")
    // When the previous entry holds no keyword, or there is no previous entry, nothing is drawn;
    // MenuScreen only runs with a keyword.
    if (keyword != null) {
        Log.d(tag, "NavigationContent: next $keyword")
        MenuScreen(navController, keyword)

    }
}
