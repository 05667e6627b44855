/*
 * Holds a popular entry's link, image, title, quality and rate, all as non-null strings, so the
 * rate here is text rather than a Float.
 */
package com.teldalio.moviestelugu.ui.models

data class PopularModel(
    val url: String,
    val image: String,
    val title: String,
    val rate: String,
    val quality: String
)
