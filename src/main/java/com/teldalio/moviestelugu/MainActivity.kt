/*
 * Hosts the app's Compose UI. The activity applies the theme and shows MainScreen, which wraps a
 * NavHost in a Scaffold with a top bar, a bottom navigation bar and a slide-in drawer. A
 * destination listener on the shared NavHostController sets one saveable flag, and that flag
 * decides whether both bars are drawn, so they appear only on the Home, List and Favorite routes.
 * The drawer, the top bar and Navigation share that controller and the scaffold's drawer state, so
 * any of them can navigate and then close the drawer. Screens that need an argument read it from
 * the saved state of the entry below them, which the caller writes just before navigate.
 */
package com.teldalio.moviestelugu

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalDrawer
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.teldalio.moviestelugu.route.RouteScreen
import com.teldalio.moviestelugu.ui.screen.detail.DetailScreen
import com.teldalio.moviestelugu.ui.screen.favorite.FavoriteScreen
import com.teldalio.moviestelugu.ui.screen.genre.GenreScreen
import com.teldalio.moviestelugu.ui.screen.home.HomeScreen
import com.teldalio.moviestelugu.ui.screen.home.HomeViewModel
import com.teldalio.moviestelugu.ui.screen.list.ListScreen
import com.teldalio.moviestelugu.ui.screen.menu.MenuScreen
import com.teldalio.moviestelugu.ui.screen.more.MoreScreen
import com.teldalio.moviestelugu.ui.screen.search.SearchScreen
import com.teldalio.moviestelugu.ui.screen.splash.SplashScreen
import com.teldalio.moviestelugu.ui.theme.black
import com.teldalio.moviestelugu.ui.theme.colorDefaultText
import com.teldalio.moviestelugu.ui.theme.MoviewAppCompose
import com.teldalio.moviestelugu.ui.theme.darkPrimary
import com.teldalio.moviestelugu.ui.theme.primary
import com.teldalio.moviestelugu.ui.theme.white
import com.teldalio.moviestelugu.ui.utils.Helper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The entry point annotation lets hiltViewModel inside Navigation resolve HomeViewModel for this
 * activity.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MoviewAppCompose {
                MainScreen()
            }
        }
    }
}

@Composable
private fun MainScreen() {
    // Whether the top and bottom bars are drawn. rememberSaveable keeps it across a configuration
    // change, and it stays false until the destination listener sets it.
    val bottomBarState = rememberSaveable { mutableStateOf(false) }
    // One scaffold state whose drawerState goes to the ModalDrawer, the top bar and the drawer
    // items, so all of them open and close the same drawer.
    val scaffoldState = rememberScaffoldState()
    val navController = rememberNavController()
    // Scope for the suspending drawerState.close() calls made from click handlers, which cannot
    // suspend themselves.
    val coroutineScope = rememberCoroutineScope()

    // Routes that get bottom bar entries, drawn in this order; the listener checks the same list
    // to decide whether the bars are visible.
    val items =
        listOf(
            RouteScreen.Home,
            RouteScreen.List,
            RouteScreen.Favorite,
        )

    // The bars are only shown on the routes listed in items
    DisposableEffect(navController) {
        // Example: moving to the Detail route gives a route that is not in items, so the flag
        // turns false and both bars hide; going back to Home sets it to true again.
        val listener = NavController.OnDestinationChangedListener { _: NavController, destination: NavDestination, _: Bundle? ->
            bottomBarState.value = items.map {
                it.route
            }.contains(destination.route)
        }
        navController.addOnDestinationChangedListener(listener)
        // Removing the listener on dispose stops it from writing the flag after MainScreen leaves
        // composition. Keying on navController means it is registered again only if the controller
        // changes.
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }

    // When the flag is false the top bar is left out at once, while the bottom bar animates in and
    // out through AnimatedVisibility.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            if (bottomBarState.value) {
                TopBarArea(navController, coroutineScope, scaffoldState)
            }

        },
        bottomBar = {
            AnimatedVisibility(visible = bottomBarState.value) {
                BottomNavigationBar(navController, bottomBarState, items)
            }
        },
        content = {
            ModalDrawer(
                drawerContent = {
                    DrawerContentArea(navController, coroutineScope, scaffoldState)
                },
                drawerState = scaffoldState.drawerState,
                gesturesEnabled = true,
                drawerElevation = 0.dp,
                drawerBackgroundColor = Color.Transparent,
                content = {
                    Box(modifier = Modifier.padding(it)) {
                        // The Scaffold's inner padding is applied here so screens are not drawn
                        // under the top or bottom bar.
                        Navigation(navController = navController)
                    }
                }
            )
        },

        )
}

/**
 * The Column supplies its own rounded, theme-coloured background because the ModalDrawer around it
 * is transparent and has no elevation. Film entries store a keyword in the current entry's saved
 * state and open the Menu route. The second section hands links and sharing to Helper with the
 * local context.
 */
@Composable
private fun DrawerContentArea(
    navController: NavHostController,
    scope: CoroutineScope,
    state: androidx.compose.material.ScaffoldState,
) {
    val context = LocalContext.current
    // Whether the country dropdown is open. Both the row click and the arrow button set it;
    // choosing an item or dismissing the menu clears it.
    var isExpanded by remember { mutableStateOf(false) }

    // Labels shown in the dropdown; the chosen label itself is stored as the keyword for the Menu
    // screen.
    val listItems: ArrayList<String> = arrayListOf(
        "Australia",
        "Canada",
        "China",
        "Ireland",
        "Korea",
        "New Zealand",
        "USA",
        "United Kingdom"
    )

    // requiredWidth holds the panel at 230dp whatever width the drawer offers, and only the end
    // corners, which face the content, are rounded.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .requiredWidth(230.dp)
            .background(
                shape = RoundedCornerShape(topEnd = 16.dp, bottomEnd = 16.dp),
                color = if (isSystemInDarkTheme()) black else white,
            )
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
                .background(primary),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Clipping with 50 percent rounding turns the 70dp square logo into a circle.
                // Because clip comes first, the theme background behind the logo is clipped to the
                // circle too.
                Image(
                    painter = painterResource(id = R.drawable.logo),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(if (isSystemInDarkTheme()) black else white)
                        .width(70.dp)
                        .height(70.dp)
                )

                Spacer(modifier = Modifier.height(5.dp))

                Text(
                    text = stringResource(id = R.string.app_name)
                            + " \nversion 1.3",
                    color = if (isSystemInDarkTheme()) black else white,
                    textAlign = TextAlign.Center,
                )
            }
        }
        Text(
            text = "Menu Film",
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
            color = primary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp)
        ) {
            // The whole row is clickable, so a tap anywhere on it opens the dropdown, not just a
            // tap on the arrow.
            Row(
                modifier = Modifier
                    .fillMaxWidth().padding(horizontal = 10.dp).clickable {
                        isExpanded = true
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(modifier = Modifier.weight(1f), text ="Negara")
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    IconButton(onClick = { isExpanded=true }) {
                        Icon(
                            imageVector = Icons.Filled.ArrowDropDown,
                            contentDescription = null,
                        )
                    }

                    // The menu anchors to this inner Row, so it opens next to the arrow rather
                    // than at the row's start.
                    DropdownMenu(
                        expanded = isExpanded,
                        onDismissRequest = { isExpanded = false }
                    ) {
                        listItems.forEach {
                            // Order matters: the keyword goes into the current entry before
                            // navigate, because after navigate that entry becomes
                            // previousBackStackEntry for the Menu screen that reads it. With no
                            // current entry the ?. chain skips the write, but navigation still
                            // happens.
                            DropdownMenuItem(onClick = {
                                //Add Item in Backstack and navigate
                                navController
                                    .currentBackStackEntry
                                    ?.savedStateHandle
                                    ?.set("keyword", it)
                                navController.navigate(RouteScreen.Menu.route)
                                scope.launch { state.drawerState.close() }
                                isExpanded = false
                            }) {
                                Text(text = it)
                            }
                        }
                    }
                }
            }

            // The remaining film entries follow the same pattern with a fixed keyword instead of a
            // country name.
            Text(
                text = "HD Quality", modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth()
                    .clickable {
                        navController
                            .currentBackStackEntry
                            ?.savedStateHandle
                            ?.set("keyword", "quality/hd")
                        navController.navigate(RouteScreen.Menu.route)
                        // close() suspends while the drawer animates, so it is launched in the
                        // composable's scope. Navigation has already been requested by the time it
                        // runs.
                        scope.launch { state.drawerState.close() }
                    }
            )
            Text(
                text = "Best Rating", modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth()
                    .clickable {
                        navController
                            .currentBackStackEntry
                            ?.savedStateHandle
                            ?.set("keyword", "best-rating")
                        navController.navigate(RouteScreen.Menu.route)
                        scope.launch { state.drawerState.close() }
                    }
            )
            Text(
                text = "A-Z", modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth()
                    .clickable {
                        navController
                            .currentBackStackEntry
                            ?.savedStateHandle
                            ?.set("keyword", "order-by-title")
                        navController.navigate(RouteScreen.Menu.route)
                        scope.launch { state.drawerState.close() }
                    }
            )
        }
        Divider(Modifier.width(1.dp), color = colorDefaultText)
        Text(
            text = "Other Menu",
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
            color = primary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp)
        ) {
            // These entries leave the navigation graph. Two read their link from string resources
            // at tap time, one uses a fixed store link and one shares the app, all through Helper
            // with the composition's context.
            Text(
                text = "Privacy Policy", modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth()
                    .clickable {
                        Helper.openUrl(context.resources.getString(R.string.privacy_police), context)
                    }
            )
            Text(
                text = "Share This App", modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth()
                    .clickable {
                        Helper.shareApp(context)
                    }
            )
            Text(
                text = "Rating This App", modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth()
                    .clickable {
                        Helper.openUrl(
                            "https://play.google.com/store/apps/details?id=com.teldalio.moviestelugu",
                            context
                        )
                    }
            )
            Text(
                text = "More App", modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth()
                    .clickable {
                        Helper.openUrl(
                            context.resources.getString(R.string.link_developer_play_store),
                            context
                        )
                    }
            )
        }

    }

}

/**
 * Shown only while MainScreen's bar flag is true. The title is empty, and both actions are cards
 * in the primary colour.
 */
@Composable
fun TopBarArea(
    navController: NavHostController,
    coroutineScope: CoroutineScope,
    scaffoldState: androidx.compose.material.ScaffoldState
) {
    TopAppBar(
        title = {},
        navigationIcon = {
            //BurgerMenu
            Card(
                modifier = Modifier
                    // Opens the drawer, or closes it while it is open; the icon below switches to
                    // Close while drawerState.isOpen is true.
                    .clickable(onClick = coroutineScope.ToggleDrawerAction(scaffoldState)),
                shape = RoundedCornerShape(10.dp),
                backgroundColor = primary,
                content = {
                    Icon(
                        imageVector = if (scaffoldState.drawerState.isOpen) Icons.Filled.Close else Icons.Filled.Menu,
                        contentDescription = null,
                    )
                }
            )
        },
        actions = {
            Card(
                modifier = Modifier.clickable {
                    // The drawer is closed as well, so the search screen does not open behind a
                    // drawer that was left open.
                    navController.navigate(RouteScreen.Search.route)
                    coroutineScope.launch { scaffoldState.drawerState.close() }
                },
                shape = RoundedCornerShape(10.dp),
                backgroundColor = primary,
                content = {
                    Icon(
                        imageVector = Icons.Filled.Search,
                        contentDescription = null,
                    )
                }
            )
        },
        backgroundColor = if (isSystemInDarkTheme()) black else white,
    )
}

/**
 * Declares every route on the given controller. Home is the start destination, so Splash shows
 * only if something navigates to it.
 */
@Composable
fun Navigation(navController: NavHostController) {
    // Obtained here, outside the composable blocks, so it is scoped to the activity rather than to
    // the Home entry. HomeScreen gets the same instance every time Home is shown.
    val homeViewModel = hiltViewModel<HomeViewModel>()
    // The log tag of the Menu entry. Detail, Genre and Menu read their url or keyword from the
    // previous entry's saved state, where the screen that navigates there stores it.
    val tag = "NavigationgTAG"
    NavHost(navController = navController, startDestination = RouteScreen.Home.route) {
        composable(RouteScreen.Splash.route) {
            SplashScreen(navController)

        }
        composable(RouteScreen.Home.route) {
            HomeScreen(navController, homeViewModel)
        }
        composable(RouteScreen.List.route) {
            ListScreen(navController)
        }
        composable(RouteScreen.Favorite.route) {
            FavoriteScreen(navController)
        }
        // If the previous entry holds no url string, the let is skipped and this destination draws
        // nothing; Genre below follows the same rule.
        composable(RouteScreen.Detail.route) {
            navController.previousBackStackEntry?.savedStateHandle?.get<String>("url")
                ?.let { DetailScreen(navController, it) }
        }
        composable(RouteScreen.Genre.route) {
            navController.previousBackStackEntry?.savedStateHandle?.get<String>("url")
                ?.let { GenreScreen(navController, it) }
        }
        composable(RouteScreen.More.route) {
            MoreScreen(navHostController = navController)
        }
        composable(RouteScreen.Search.route) {
            SearchScreen(navController)
        }
        composable(RouteScreen.Menu.route) {
            NavigationEntryContent(it, navController, tag)
        }
    }
}

/**
 * Selection comes from the current back stack entry, which is observed as state, so the highlight
 * moves with every navigation.
 */
@Composable
fun BottomNavigationBar(
    navController: NavHostController,
    bottomBarState: MutableState<Boolean>,
    items: List<RouteScreen>
) {
    BottomNavigation(
        backgroundColor = colorResource(id = R.color.primary)
    ) {
        val navBackStackEntry by navController.currentBackStackEntryAsState()
        val currentRoute = navBackStackEntry?.destination?.route

        // Each tap calls navigate with the route and no options, so it pushes a new entry instead
        // of replacing the current one. Only the selected item shows its label.
        items.forEach { screen ->
            BottomNavigationItem(
                selected = currentRoute == screen.route,
                onClick = { navController.navigate(screen.route) },
                icon = {
                    Icon(
                        painter = painterResource(id = screen.icon),
                        contentDescription = null,
                    )
                },
                label = { Text(text = screen.title) },
                alwaysShowLabel = (currentRoute == screen.route),
                selectedContentColor = if (isSystemInDarkTheme()) Color.Black else Color.White,
                unselectedContentColor = darkPrimary
            )
        }
    }
}


/**
 * The preview draws MainScreen without the MoviewAppCompose theme that the activity applies.
 */
@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    MainScreen()

}
