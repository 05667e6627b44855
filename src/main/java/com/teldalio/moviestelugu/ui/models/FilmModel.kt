/*
 * Holds one film's link, title, image and genre, all nullable, with a mutable rate that defaults
 * to zero.
 */
package com.teldalio.moviestelugu.ui.models

data class FilmModel(
    val url: String? = null,
    val title: String? = null,
    val image: String? = null,
    val genre: String? = null,
    var rate: Float? = 0f
)
