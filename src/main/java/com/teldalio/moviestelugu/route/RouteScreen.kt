/*
 * Fixed set of navigation destinations, each pairing a route string with a drawable icon and a
 * display title.
 */
package com.teldalio.moviestelugu.route

import com.teldalio.moviestelugu.R

sealed class RouteScreen(var route: String, var icon: Int, var title: String) {

    /**
     * Only Home, List and Favorite have their own icons; the rest share the info icon.
     */
    object Home : RouteScreen("home", R.drawable.ic_home, "Home")
    object List : RouteScreen("list", R.drawable.ic_list, "List")
    object Favorite : RouteScreen("favorite", R.drawable.ic_double_love, "Favorite")
    object Detail : RouteScreen("detail", R.drawable.ic_info, "Detail")
    object Genre: RouteScreen("genre", R.drawable.ic_info, "Genre")
    object More: RouteScreen("more", R.drawable.ic_info, "More")
    object Search: RouteScreen("search", R.drawable.ic_info, "Search")
    object Menu: RouteScreen("menu", R.drawable.ic_info, "Menu")
    object Splash: RouteScreen("splash", R.drawable.ic_info, "Splash")

}
