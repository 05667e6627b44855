/*
 * Robolectric tests of the splash activity against the stub site. launchSplash writes the given
 * lines to a temp file and serves it as the config page. The tests then check three outcomes: the
 * toast when the config page can't be reached, the ad settings saved to shared preferences before
 * MainActivity opens, and the update dialog with its store link. GraphicsMode NATIVE lets
 * screenshot draw real pixels for the logo check.
 */
package com.teldalio.moviestelugu

import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.teldalio.moviestelugu.ads.AdsConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The lines use the form "name : value"; spaces inside values are expected to be dropped when
     * saved.
     */
    private val settings = listOf(
        "admob app id : ca-app-pub-1~1", "banner : ca 12", "admob inter : ca-app-pub-1/3",
        "admob native : ca-app-pub-1/4", "fan banner : fan 5", "fan inter : fan_6", "fan native : fan_7",
        "appodeal : key 8", "interval : 30", "native item : 4",
    )

    /**
     * The first config line is a package name; launchSplash puts it ahead of the settings.
     */
    private fun launchSplash(config: List<String>): ActivityScenario<SplashActivity> {
        val file = File.createTempFile("config", ".txt").apply { writeText(config.joinToString("\n")) }
        TestSite.start().serveConfig(file.toPath())
        return ActivityScenario.launch(SplashActivity::class.java)
    }

    @Test
    fun showsLogoNameAndSpinnerThenTheOfflineToast() {
        TestSite.start()
        // The test binds a free port and closes it at once, so a URL at that port refuses
        // connections, which gives the offline case.
        val closed = ServerSocket(0).use { it.localPort }
        // This line must come after TestSite.start, which points remote_blog at the working config
        // page.
        System.setProperty("moviestelugu.remote_blog", "http://127.0.0.1:$closed/")
        val splash = ActivityScenario.launch(SplashActivity::class.java)
        compose.onNodeWithText("Movies Telugu \nv1.3").assertExists()
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        splash.onActivity { activity ->
            val pixels = screenshot(activity)
            // The check samples every fourth pixel in each direction for that exact colour.
            val logo = (0 until pixels.height step 4).any { y ->
                (0 until pixels.width step 4).any { x -> pixels.getPixel(x, y) == 0xFF673AB7.toInt() }
            }
            assertTrue("the logo is drawn", logo)
        }

        compose.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Can't Load This Session, Check Your Internet Connection", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun savesTheConfigPagesSettingsWithoutWhitespaceAndOpensMain() {
        // A first line equal to the app's package name means no update is asked for.
        launchSplash(listOf(app.packageName) + settings)
        compose.waitUntil(20_000) { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        val saved = app.getSharedPreferences(AdsConstant.mypreference, Context.MODE_PRIVATE)
        // Each value is the config's with spaces removed, e.g. "banner : ca 12" gives "ca12". The
        // Appodeal entry expects the fixed text YOUR_APPODEAL_APP_KEY, not "key8".
        val expected = mapOf(
            AdsConstant.ADMOBIDAPP to "ca-app-pub-1~1", AdsConstant.ADMOBBANNERID to "ca12",
            AdsConstant.ADMOBINTERID to "ca-app-pub-1/3", AdsConstant.ADMOBNATIVEID to "ca-app-pub-1/4",
            AdsConstant.FANBANNERID to "fan5", AdsConstant.FANINTERID to "fan_6", AdsConstant.FANNATIVEID to "fan_7",
            AdsConstant.APPODEALIDAPP to "YOUR_APPODEAL_APP_KEY", AdsConstant.INTERVAL to "30",
            AdsConstant.NATIVEITEM to "4",
        )
        // The key is the message, so a failure names the setting; a missing key gives null and
        // fails.
        expected.forEach { (key, value) -> assertEquals(key, value, saved.getString(key, null)) }
    }

    @Test
    fun anotherPackageAsksForTheUpdateAndOpensItsStoreLink() {
        // Any other package name raises the dialog, and Yes opens that package's Play store page.
        launchSplash(listOf("com.example.newer") + settings)
        compose.waitForText("This App Need Update")
        compose.onNodeWithText("Yes").performClick()

        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.newer", store.dataString)
    }
}
