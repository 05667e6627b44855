/*
 * Draws the drawer button icon as a composable lambda with ScaffoldState as its receiver, so it
 * reads that scaffold's drawer state directly.
 */
package com.teldalio.moviestelugu

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.teldalio.moviestelugu.ui.theme.black
import com.teldalio.moviestelugu.ui.theme.white

private val DrawerMenuIcon: @Composable ScaffoldState.() -> Unit = {
    Box(modifier = Modifier.padding(5.dp)) {
        // Shows the forward arrow while the drawer is open and the menu icon while it is closed.
        // The tint is black on a dark system theme and white otherwise, and the icon has no
        // content description.
        Image(
            painter = painterResource(if (drawerState.isOpen) R.drawable.baseline_arrow_forward_24 else R.drawable.baseline_menu_24),
            modifier = Modifier
                .width(30.dp)
                .height(30.dp),
            contentDescription = null,
            colorFilter = ColorFilter.tint(if (isSystemInDarkTheme()) black else white)
        )
    }
}
