/*
 * Builds a click handler that closes the drawer and navigates to the search route.
 */
package com.teldalio.moviestelugu

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavHostController
import com.teldalio.moviestelugu.route.RouteScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private val OpenSearchAction: CoroutineScope.(ScaffoldState, NavHostController) -> () -> Unit = { scaffoldState, navController ->
    {
        // Closing suspends, so it runs in a launched coroutine and navigation starts without
        // waiting for it.
        launch {
            scaffoldState.drawerState.close()
        }
        navController.navigate(RouteScreen.Search.route)
    }
}
