package com.teldalio.moviestelugu

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.net.ServerSocket

/** In a JVM of its own (see pom.xml): Helper.base_url is read once, here as a closed port. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenOfflineTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aFilmSiteThatDoesNotAnswerShowsTheErrorOnHome() {
        TestSite.start()
        val closed = ServerSocket(0).use { it.localPort }
        System.setProperty("moviestelugu.base_url", "http://127.0.0.1:$closed/")
        compose.startApp()
        compose.waitForText("Can't Load This Session, Check Your Internet Connection")
    }
}
