/*
 * The run waits for whichever outcome comes first: a started activity, a toast, or the update
 * dialog's text. It prints what happened. It follows the started activity, if there is one, to its
 * home screen and saves that too.
 */
package com.teldalio.moviestelugu

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The start command (see README): starts the stub site, then the app from its manifest's launcher
 * entry, as a phone would, and follows it to the activity it opens. Leaves screenshots and the
 * on-screen texts under target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val out = File("target/start").apply { mkdirs() }

    @Test
    fun start() {
        TestSite.start()
        val splash = launchFromLauncher()
        splash.onActivity { println("Launcher activity: ${it.javaClass.name}") }
        save("splash", splash)

        compose.waitUntil(20_000) {
            shadowOf(app).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null ||
                compose.texts().contains("This App Need Update")
        }
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
        // With no started activity, only the splash's last state is saved and the run ends.
        val next = shadowOf(app).nextStartedActivity ?: return save("splash-end", splash)
        println("Opened: ${next.component?.className}")
        val main = ActivityScenario.launch<android.app.Activity>(next)
        // contains on the list needs one text exactly equal to "Update". The 1.5 s sleep then
        // gives the screen more real time before the snapshot.
        compose.waitUntil(20_000) { compose.texts().contains("Update") }
        Thread.sleep(1500)
        compose.waitForIdle()
        save("home", main)
    }

    /**
     * Each snapshot gives a PNG plus the texts, one per line with a final newline.
     */
    private fun save(name: String, scenario: ActivityScenario<android.app.Activity>) {
        compose.waitForIdle()
        scenario.onActivity { screenshot(it).savePng(File(out, "$name.png")) }
        File(out, "$name-texts.txt").writeText(compose.texts().joinToString("\n", postfix = "\n"))
        println("Saved ${File(out, "$name.png")} and $name-texts.txt")
    }
}
