package com.teldalio.moviestelugu

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import java.io.File

/** What the activity's window shows, drawn in software (needs GraphicsMode NATIVE). */
fun screenshot(activity: Activity): Bitmap {
    val view = activity.window.decorView
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}

fun Bitmap.savePng(file: File) = file.outputStream().use { compress(Bitmap.CompressFormat.PNG, 100, it) }

/** Every text on screen, in the order of the semantics trees. */
fun ComposeTestRule.texts(): List<String> {
    val out = mutableListOf<String>()
    fun walk(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        node.children.forEach(::walk)
    }
    onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
    return out
}

val app: Application get() = ApplicationProvider.getApplicationContext()

/** Launches the activity that the manifest's launcher entry names, as a phone does. */
fun launchFromLauncher(): ActivityScenario<Activity> {
    val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
    val entry = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
    return ActivityScenario.launch(launcher.setClassName(app, entry.name))
}

/** Starts the app as a phone does: its launcher activity, then the activity that one opens. */
fun ComposeTestRule.startApp(): ActivityScenario<Activity> {
    TestSite.start()
    launchFromLauncher()
    waitUntil(20_000) { shadowOf(app).peekNextStartedActivity() != null }
    return ActivityScenario.launch<Activity>(shadowOf(app).nextStartedActivity).also { waitForIdle() }
}

fun ActivityScenario<Activity>.pressBack() =
    onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }

fun ComposeTestRule.waitForText(text: String, timeout: Long = 20_000) =
    waitUntil(timeout) { texts().any { it.contains(text) } }

/** The views of the activity's window of the given type, depth first. */
inline fun <reified T : View> ActivityScenario<Activity>.views(): List<T> {
    val all = mutableListOf<View>()
    onActivity { collectViews(it.window.decorView, all) }
    return all.filterIsInstance<T>()
}

fun collectViews(view: View, into: MutableList<View>) {
    into += view
    if (view is ViewGroup) (0 until view.childCount).forEach { collectViews(view.getChildAt(it), into) }
}

/** Waits with the test clock stepped by hand, for screens with endless animations. */
fun ComposeTestRule.await(timeout: Long = 20_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeout
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "Condition not met in $timeout ms" }
        mainClock.advanceTimeBy(50)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Lets the hand-stepped clock run for a while, so transitions finish. */
fun ComposeTestRule.settle(millis: Long = 1_000) {
    for (step in 0 until millis / 50) {
        mainClock.advanceTimeBy(50)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Opens a film's Detail from the screen shown, and returns its player. */
fun ComposeTestRule.openDetail(main: ActivityScenario<Activity>, title: String): WebView {
    await { onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
    onAllNodesWithText(title).onLast().performClick()
    await { main.views<WebView>().isNotEmpty() }
    settle()
    return main.views<WebView>().single()
}

/** Robolectric's WebView loads nothing: report the player page's progress as it would. */
fun ActivityScenario<Activity>.playerProgress(webView: WebView, progress: Int) =
    onActivity { shadowOf(webView).webChromeClient!!.onProgressChanged(webView, progress) }
