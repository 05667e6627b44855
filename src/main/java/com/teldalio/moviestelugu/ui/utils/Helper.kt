/*
 * Groups helpers used across the UI: toasts, Compose image loading through Coil, and the fixed
 * filter lists for genres, countries and years, each built by parsing embedded HTML option markup
 * with Jsoup. It also holds a confirm dialog, intents that open a link or share the app, and a
 * WebChromeClient that moves a page's fullscreen video into the activity's decor view. The list
 * builders parse their markup on every call and return a new list in markup order. The chrome
 * client keeps the shown view, its callback, and the saved orientation and system UI flags from
 * onShowCustomView until onHideCustomView, so the two calls must come in that order.
 */
package com.teldalio.moviestelugu.ui.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.Coil
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.util.DebugLogger
import com.google.android.gms.security.ProviderInstaller
import com.teldalio.moviestelugu.R
import com.teldalio.moviestelugu.ui.models.GenreModel
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import org.jsoup.Jsoup

object Helper {

    /**
     * The value is read once, when the object is first used; a system property set later is not
     * seen. When the property is absent, the built-in default is used.
     */
    val base_url = System.getProperty("moviestelugu.base_url") ?: "https://203.0.113.10/"


    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * This runs on every recomposition, so a new loader and a new request are built each time the
     * composable recomposes.
     */
    @Composable
    fun loadImage(url: String, modifier: Modifier) {
        val context = LocalContext.current

        // newBuilder copies the app-wide Coil loader's settings, and changes made here do not
        // alter that shared loader. The okHttpClient lambda is lazy, so the provider install and
        // client build happen only when this loader first needs a network client.
        val imageLoader = Coil.imageLoader(context).newBuilder()
            .okHttpClient {
                // This runs before the client is built, so the security provider is updated before
                // any connection is made. It can block, and the Play services library throws from
                // it if the provider cannot be installed.
                ProviderInstaller.installIfNeeded(context)
                OkHttpClient.Builder()
                    .build()
            }
            .logger(DebugLogger())
            .build()

        val request = ImageRequest.Builder(context)
            .data(url)
            .crossfade(true)
            .build()

        imageLoader.enqueue(request)

        // The AsyncImage receives only request.data, which is the url, and builds its own load
        // from that. The placeholder shows until the image arrives, and Crop fills the modifier's
        // bounds, cutting off any overflow.
        AsyncImage(
            model = request.data,
            contentDescription = null,
            modifier = modifier,
            placeholder = painterResource(id = R.drawable.baseline_image_24),
            contentScale = ContentScale.Crop,
        )
    }


    // Trust manager that accepts every certificate
    var trustAllCerts: Array<TrustManager> = arrayOf(object : X509TrustManager {
        override fun checkClientTrusted(
            chain: Array<out X509Certificate>?,
            authType: String?
        ) {
        }

        override fun checkServerTrusted(
            chain: Array<out X509Certificate>?,
            authType: String?
        ) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    })


    /**
     * Each option becomes GenreModel(value, title). For example, the option with value
     * science-fiction and text Science Fiction gives GenreModel("science-fiction", "Science
     * Fiction"). The value and the label can differ entirely: uncategorized is shown as None.
     */
    fun genres(): ArrayList<GenreModel> {
        val genres: ArrayList<GenreModel> = ArrayList()

        val genre =
            "<select name=\"genre\"> \n" + "\t\t\t\t\t\t" + "<option value=\"action\">Action</option>" +
                    "<option value=\"adventure\">Adventure</option>" +
                    "<option value=\"animation\">Animation</option>" +
                    "<option value=\"comedy\">Comedy</option>" +
                    "<option value=\"crime\">Crime</option>" +
                    "<option value=\"documentary\">Documentary</option>" +
                    "<option value=\"drama\">Drama</option>" +
                    "<option value=\"family\">Family</option>" +
                    "<option value=\"fantasy\">Fantasy</option>" +
                    "<option value=\"history\">History</option>" +
                    "<option value=\"horror\">Horror</option>" +
                    "<option value=\"kengerian\">Kengerian</option>" +
                    "<option value=\"music\">Music</option>" +
                    "<option value=\"mystery\">Mystery</option>" +
                    "<option value=\"uncategorized\">None</option>" +
                    "<option value=\"romance\">Romance</option>" +
                    "<option value=\"satu\">Satu</option>" +
                    "<option value=\"science-fiction\">Science Fiction</option>" +
                    "<option value=\"film-semi\">Semi</option>" +
                    "<option value=\"tak-berkategori\">Tak Berkategori</option>" +
                    "<option value=\"thriller\">Thriller</option>" +
                    "<option value=\"tv-movie\">TV Movie</option>" +
                    "<option value=\"war\">War</option>" +
                    "<option value=\"western\">Western</option>" +
                    "\t\t\t\t\t" + "</select>"

        // Jsoup wraps the fragment in html and body, and the tab and newline padding does not
        // affect the result. option.text() trims whitespace, and attr returns an empty string for
        // a missing attribute.
        val genreParse = Jsoup.parse(genre)
        val select = genreParse.select("select")
        val options = select.select("option")

        // The list follows markup order, not alphabetical label order, so None sits between
        // Mystery and Romance.
        for (option in options) {
            val value = option.attr("value")
            val title = option.text()

            val genreModel = GenreModel(value, title)
            genres.add(genreModel)
        }
        return genres
    }

    /**
     * Only the visible label is kept and the option value is dropped. A caller therefore gets
     * "Czech Republic", not "czech-republic", and must map the label back itself if it needs a
     * slug.
     */
    fun countries(): ArrayList<String> {
        val countries: ArrayList<String> = ArrayList()

        val country =
            "<select name=\"country\" fdprocessedid=\"e9w0pg\">\n" + "\t\t\t\t\t\t" + "<option value=\"albania\">Albania</option>" +
                    "<option value=\"argentina\">Argentina</option>" +
                    "<option value=\"australia\">Australia</option>" +
                    "<option value=\"austria\">Austria</option>" +
                    "<option value=\"belgium\">Belgium</option>" +
                    "<option value=\"brazil\">Brazil</option>" +
                    "<option value=\"bulgaria\">Bulgaria</option>" +
                    "<option value=\"cambodia\">Cambodia</option>" +
                    "<option value=\"canada\">Canada</option>" +
                    "<option value=\"chile\">Chile</option>" +
                    "<option value=\"china\">China</option>" +
                    "<option value=\"colombia\">Colombia</option>" +
                    "<option value=\"cyprus\">Cyprus</option>" +
                    "<option value=\"czech-republic\">Czech Republic</option>" +
                    "<option value=\"denmark\">Denmark</option>" +
                    "<option value=\"dominican-republic\">Dominican Republic</option>" +
                    "<option value=\"egypt\">Egypt</option>" +
                    "<option value=\"finland\">Finland</option>" +
                    "<option value=\"france\">France</option>" +
                    "<option value=\"germany\">Germany</option>" +
                    "<option value=\"greece\">Greece</option>" +
                    "<option value=\"guadeloupe\">Guadeloupe</option>" +
                    "<option value=\"hd\">HD</option>" +
                    "<option value=\"hong-kong\">Hong Kong</option>" +
                    "<option value=\"hungary\">Hungary</option>" +
                    "<option value=\"iceland\">Iceland</option>" +
                    "<option value=\"india\">India</option>" +
                    "<option value=\"indonesia\">Indonesia</option>" +
                    "<option value=\"iran\">Iran</option>" +
                    "<option value=\"ireland\">Ireland</option>" +
                    "<option value=\"islamic-republic-of\">Islamic Republic Of</option>" +
                    "<option value=\"israel\">Israel</option>" +
                    "<option value=\"italy\">Italy</option>" +
                    "<option value=\"japan\">Japan</option>" +
                    "<option value=\"jordan\">Jordan</option>" +
                    "<option value=\"kenya\">Kenya</option>" +
                    "<option value=\"korea\">Korea</option>" +
                    "<option value=\"latvia\">Latvia</option>" +
                    "<option value=\"lebanon\">Lebanon</option>" +
                    "<option value=\"lithuania\">Lithuania</option>" +
                    "<option value=\"luxembourg\">Luxembourg</option>" +
                    "<option value=\"malaysia\">Malaysia</option>" +
                    "<option value=\"malta\">Malta</option>" +
                    "<option value=\"mauritius\">Mauritius</option>" +
                    "<option value=\"mexico\">Mexico</option>" +
                    "<option value=\"morocco\">Morocco</option>" +
                    "<option value=\"netherlands\">Netherlands</option>" +
                    "<option value=\"new-zealand\">New Zealand</option>" +
                    "<option value=\"norway\">Norway</option>" +
                    "<option value=\"occupied\">Occupied</option>" +
                    "<option value=\"pakistan\">Pakistan</option>" +
                    "<option value=\"palestinian-territory\">Palestinian Territory</option>" +
                    "<option value=\"peru\">Peru</option>" +
                    "<option value=\"philippines\">Philippines</option>" +
                    "<option value=\"poland\">Poland</option>" +
                    "<option value=\"portugal\">Portugal</option>" +
                    "<option value=\"puerto-rico\">Puerto Rico</option>" +
                    "<option value=\"qatar\">Qatar</option>" +
                    "<option value=\"romania\">Romania</option>" +
                    "<option value=\"russian-federation\">Russian Federation</option>" +
                    "<option value=\"serbia\">Serbia</option>" +
                    "<option value=\"singapore\">Singapore</option>" +
                    "<option value=\"slovakia\">Slovakia</option>" +
                    "<option value=\"south-africa\">South Africa</option>" +
                    "<option value=\"spain\">Spain</option>" +
                    "<option value=\"sweden\">Sweden</option>" +
                    "<option value=\"switzerland\">Switzerland</option>" +
                    "<option value=\"taiwan\">Taiwan</option>" +
                    "<option value=\"thailand\">Thailand</option>" +
                    "<option value=\"turkey\">Turkey</option>" +
                    "<option value=\"ukraine\">Ukraine</option>" +
                    "<option value=\"united-arab-emirates\">United Arab Emirates</option>" +
                    "<option value=\"united-kingdom\">United Kingdom</option>" +
                    "<option value=\"uruguay\">Uruguay</option>" +
                    "<option value=\"usa\">USA</option>" +
                    "<option value=\"viet-nam\">Viet Nam</option>" +
                    "\t\t\t\t\t" + "</select>"

        val countryParse = Jsoup.parse(country)
        val select = countryParse.select("select")
        val options = select.select("option")

        // The order is taken straight from the markup, and duplicate options would be added twice
        // because nothing checks for repeats.
        for (option in options) {
            val title = option.text()
            countries.add(title)
        }
        return countries
    }

    /**
     * Returns the labels as strings in markup order, with 2000 first and then 2016 through 2023.
     * There are nine entries, and no year between 2001 and 2015 is included.
     */
    fun years(): ArrayList<String> {
        val years: ArrayList<String> = ArrayList()

        val year =
            "<select name=\"movieyear\" fdprocessedid=\"e569\">\n" + "\t\t\t\t\t\t" + "<option value=\"2000\">2000</option>" +
                    "<option value=\"2016\">2016</option>" +
                    "<option value=\"2017\">2017</option>" +
                    "<option value=\"2018\">2018</option>" +
                    "<option value=\"2019\">2019</option>" +
                    "<option value=\"2020\">2020</option>" +
                    "<option value=\"2021\">2021</option>" +
                    "<option value=\"2022\">2022</option>" +
                    "<option value=\"2023\">2023</option>" +
                    "\t\t\t\t\t" + "</select>"

        val yearParse = Jsoup.parse(year)
        val select = yearParse.select("select")
        val options = select.select("option")

        for (option in options) {
            val title = option.text()
            years.add(title)
        }
        return years
    }

    /**
     * This composable has no visibility state of its own. The caller shows it by composing it and
     * hides it by no longer composing it, which normally happens inside onPositive or onNegative.
     */
    @Composable
    fun alertDialog(
        title: String,
        message: String,
        onPositive: () -> Unit,
        onNegative: () -> Unit
    ) {
        // The empty dismiss handler means a tap outside the dialog or the back button does not
        // close it. Only the two buttons lead to a callback.
        AlertDialog(onDismissRequest = { },
            confirmButton = {
                Button(onClick = { onPositive() }) { Text(stringResource(id = R.string.yep)) }
            },
            dismissButton = {
                Button(onClick = { onNegative() }) { Text(stringResource(id = R.string.no_thanks)) }
            },
            title = { Text(title) },
            text = { Text(message) })
    }


    /**
     * Uri.parse does not validate the string. If no installed app can handle the resulting VIEW
     * intent, startActivity throws ActivityNotFoundException. Without FLAG_ACTIVITY_NEW_TASK, the
     * context passed in should be an Activity.
     */
    fun openUrl(url: String, context: Context) {
        val sendIntent: Intent = Intent(Intent.ACTION_VIEW,Uri.parse(url));
        context.startActivity(sendIntent);
    }

    fun shareApp(context: Context) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        // The share text is concatenated directly to the store link with no separator added here,
        // so any spacing between them must come from the txt_share string resource.
        val shareBody =
            context.getString(R.string.txt_share) + "https://play.google.com/store/apps/details?id=com.teldalio.moviestelugu"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        // createChooser makes the system show the app picker on every share, even if the user has
        // set a default app for text/plain.
        context.startActivity(Intent.createChooser(sharingIntent, "Share via"))
    }

    /**
     * Handles a page's request for fullscreen video by putting the web content's view over the
     * whole window, and forwards load progress to onProgress.
     */
    class WebChromeClientCustom(
        val activity: Activity,
        val onProgress: (progress: Int) -> Unit
    ) : WebChromeClient() {


        /**
         * mOriginalOrientation and mOriginalSystemUiVisibility are captured in onShowCustomView
         * and read back in onHideCustomView. A non-null mCustomView marks the fullscreen state as
         * active.
         */
        private var mOriginalOrientation: Int = 0
        private var mCustomView: View? = null
        private var mOriginalSystemUiVisibility = 0
        private var mCustomViewCallback: CustomViewCallback? = null

        /**
         * This must only follow a successful onShowCustomView; otherwise mCustomViewCallback is
         * null and the !! below throws. The cast relies on the decor view being a FrameLayout.
         */
        override fun onHideCustomView() {
            (activity.window.decorView as FrameLayout).removeView(mCustomView)
            mCustomView = null
            activity.window.decorView.systemUiVisibility = mOriginalSystemUiVisibility
            // The saved orientation is restored here, but the last line then sets portrait. The
            // activity therefore always ends in portrait, whatever orientation it had before the
            // video went fullscreen.
            activity.requestedOrientation = mOriginalOrientation
            // The WebView is told the custom view is gone only after it has been removed from the
            // window, and the reference is then cleared so a new show can start.
            mCustomViewCallback!!.onCustomViewHidden()
            mCustomViewCallback = null
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        /**
         * WebView reports progress as a value from 0 to 100, and it is passed through unchanged.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            onProgress(newProgress)
        }

        override fun onShowCustomView(
            paramView: View,
            paramCustomViewCallback: CustomViewCallback
        ) {


            // A second show request that arrives while a view is already displayed hides the
            // current one instead of replacing it, so the new view is not shown.
            if (mCustomView != null) {
                onHideCustomView()
                return
            }
            mCustomView = paramView
            // The current flags and orientation are saved before anything is changed, so that
            // onHideCustomView can restore them.
            mOriginalSystemUiVisibility = activity.window.decorView.systemUiVisibility
            mOriginalOrientation = activity.requestedOrientation
            mCustomViewCallback = paramCustomViewCallback
            (activity.window.decorView as FrameLayout).addView(mCustomView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            activity.window.decorView.systemUiVisibility = FULL_SCREEN_SETTING
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            // Whenever the system UI visibility changes, for example when the user brings the bars
            // back, updateControls reapplies the fullscreen layout and flags.
            mCustomView!!.setOnSystemUiVisibilityChangeListener { updateControls() }
        }

        /**
         * A new Bitmap starts with all its pixels at zero, so this 10 by 10 image is fully
         * transparent. It replaces WebView's default poster shown before playback starts.
         */
        override fun getDefaultVideoPoster(): Bitmap? {
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        }

        /**
         * This reads mCustomView with !!, so it must only run while a custom view is shown. It
         * forces the view back to full size with no margins, then reapplies FULL_SCREEN_SETTING.
         */
        fun updateControls() {
            val params = mCustomView!!.layoutParams as FrameLayout.LayoutParams
            params.bottomMargin = 0
            params.topMargin = 0
            params.leftMargin = 0
            params.rightMargin = 0
            params.height = MATCH_PARENT
            params.width = MATCH_PARENT
            mCustomView!!.layoutParams = params
            activity.window.decorView.systemUiVisibility = FULL_SCREEN_SETTING
        }
    }

    /**
     * This one value is written to systemUiVisibility both when the view is shown and on every
     * visibility change, so the two places always apply the same flags. On hide,
     * mOriginalSystemUiVisibility replaces it.
     */
    private const val FULL_SCREEN_SETTING = 3846

}
