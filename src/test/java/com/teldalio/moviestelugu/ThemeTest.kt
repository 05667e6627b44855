/*
 * Tests that open the Favorite tab's empty page in light and dark mode. They read the status bar
 * colour, the navigation bar colour and one background pixel from a screenshot.
 */
package com.teldalio.moviestelugu

import android.graphics.Color
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThemeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The system bars' colours and the screen's background, on the Favorite tab's empty page. */
    private fun colours(): List<Int> {
        val main = compose.startApp()
        compose.waitForText("See All")
        // This matches only the clickable node with that text.
        compose.onNode(hasText("Favorite") and hasClickAction()).performClick()
        compose.waitForText("No Film You Have Added This Time")
        var colours = listOf<Int>()
        main.onActivity {
            // Pixel (2, 150) of the window is sampled as the screen's background.
            colours = listOf(it.window.statusBarColor, it.window.navigationBarColor, screenshot(it).getPixel(2, 150))
        }
        return colours
    }

    @Test
    fun lightModeGivesTheLightPaletteAndWhiteBars() {
        assertEquals(listOf(Color.WHITE, Color.WHITE, Color.WHITE), colours())
    }

    @Test
    @Config(qualifiers = "night")
    fun darkModeGivesTheDarkPaletteAndBlackBars() {
        assertEquals(listOf(Color.BLACK, Color.BLACK, Color.BLACK), colours())
    }
}
