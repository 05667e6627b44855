/*
 * Builds a click handler that flips the scaffold drawer between open and closed.
 */
package com.teldalio.moviestelugu

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal val ToggleDrawerAction: CoroutineScope.(ScaffoldState) -> () -> Unit = { scaffoldState ->
    {
        launch {
            // The open check runs inside the coroutine, when the click is handled.
            if (scaffoldState.drawerState.isOpen) {
                scaffoldState.drawerState.close()
            } else {
                scaffoldState.drawerState.open()
            }
        }
    }
}
