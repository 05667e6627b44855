/*
 * Pairs a genre's display name with its link, and neither may be null.
 */
package com.teldalio.moviestelugu.ui.models

data class GenreModel(
    val link: String,
    val name: String
)
