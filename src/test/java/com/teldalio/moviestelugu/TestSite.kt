package com.teldalio.moviestelugu

import stubsite.FilmSite

/**
 * The stub film site, started once for all tests: Helper.base_url is read once, so the settings
 * point at this one site; each call points the config page back at it.
 */
object TestSite {
    private val site: FilmSite by lazy {
        FilmSite.start().also { System.setProperty("moviestelugu.base_url", it.baseUrl()) }
    }

    fun start(): FilmSite = site.also {
        it.serveConfig(FilmSite.HOME.resolve("config.txt"))
        System.setProperty("moviestelugu.remote_blog", it.configUrl())
    }
}
