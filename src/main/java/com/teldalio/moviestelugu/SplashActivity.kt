/*
 * Shows a splash with the logo and a spinner while a remote page is fetched and parsed, then
 * either continues into MainActivity or asks for an update. The list items under the page's update
 * class drive everything. The first item is compared with the package name; when it matches, the
 * next ten items are reduced to bare ids and written to the preferences file that AdsConstant
 * reads later. When it differs, the callback raises a dialog whose positive action opens the store
 * page for that first item.
 */
package com.teldalio.moviestelugu

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teldalio.moviestelugu.ads.AdsConstant
import com.teldalio.moviestelugu.repo.DataSource
import com.teldalio.moviestelugu.ui.theme.MoviewAppCompose
import com.teldalio.moviestelugu.ui.theme.primary
import com.teldalio.moviestelugu.ui.utils.Helper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import org.jsoup.select.Elements

class SplashActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MoviewAppCompose {
                content()
            }
        }
    }
}

//Global Variable
var sharedpreferences: SharedPreferences? = null
/**
 * Same file name as AdsConstant.mypreference, so the values stored here are what AdsConstant's
 * getters return.
 */
val mypreference = "mypref"
lateinit var editor: SharedPreferences.Editor


@Composable
fun content(){
    val openDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    var urlUpdate by remember { mutableStateOf("") }

    Column(
        modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(id = R.drawable.logo), contentDescription = null,
            modifier = Modifier
                .width(130.dp)
                .height(130.dp))
        Spacer(Modifier.height(40.dp))
        Text(
            text = stringResource(id = R.string.app_name)+" \nv1.3",
            fontSize = 22.sp,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(5.dp))
        Box(modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center){
            CircularProgressIndicator(color = primary)
        }
    }


    // A JVM system property overrides the blog address from resources when it is set.
    // stringResource is read here because it may only be called during composition, not inside the
    // effect.
    val urlBlog = System.getProperty("moviestelugu.remote_blog") ?: stringResource(id = R.string.remote_blog)
    val TAG = "contentTAG"

    // Keyed on a constant, so the fetch runs once when content enters the composition and not on
    // each recomposition.
    LaunchedEffect(true) {
        initSourceData(context,urlBlog){
            // first is false when the package matched and the ad ids were saved, so MainActivity
            // starts. When it is true the splash stays and the dialog uses second as the target
            // package.
            if(!it.first){
                context.startActivity(Intent(context,MainActivity::class.java))
            }
            openDialog.value = it.first
            urlUpdate = it.second
            Log.d(TAG, "content: ${openDialog.value}")
        }
    }

    if(openDialog.value){

        // Remembered, so the same dismiss lambda is reused across recompositions while openDialog
        // is the same state object.
        val dismiss = remember(openDialog){{ openDialog.value = false }}

        Helper.alertDialog("This App Need Update","Do You Want To Continue?",
            onPositive = {
                Helper.openUrl("https://play.google.com/store/apps/details?id=$urlUpdate",context)

            },
            onNegative = dismiss )
    }


}

/**
 * Calls isUpdate only when the page has content. On an empty or blank response it shows a toast
 * and never calls back, so the splash stays on its spinner.
 */
private fun initSourceData(context: Context,urlBlog : String,isUpdate : (Pair<Boolean,String>) -> Unit){
    // The callback runs on this background coroutine; the toast is shown on the main thread.
    GlobalScope.launch{
        val response = DataSource().fetchData(urlBlog)

        if (response.isNotEmpty() && !response.isBlank()){
            val doc = Jsoup.parse(response)
            // Collects every li inside any ol within elements of class update, in document order,
            // so the indexes below follow the page's list order.
            val data = doc.getElementsByClass("update").select("ol").select("li")
            data.forEach {
                Log.d("initSourceData: ",it.text())
            }

            // Example: if item 0 is this app's package name, the ids are saved and Pair(false, "")
            // continues; any other text T gives Pair(true, T).
            if(data[0].text() == context.packageName){
                initIklan(data,context)
                isUpdate.invoke(Pair(false,""))
            }else{
                isUpdate.invoke(Pair(true,data[0].text()))
            }
        }else{
            withContext(Dispatchers.Main) {
                Helper.showToast(context,"Can't Load This Session, Check Your Internet Connection")
            }
        }

    }

}



/**
 * Items 1 to 10 map by position onto savePreference's parameters, so the page needs at least
 * eleven items in that order.
 */
private fun initIklan(data: Elements,context: Context) {
    data.forEachIndexed { index, element ->
        Log.i("initIklan: ","$index ${element.text()}")
    }
    savePreference(context,data[1].text(), data[2].text(), data[3].text(), data[4].text(),
        data[5].text(), data[6].text(), data[7].text(), data[8].text(), data[9].text(), data[10].text()
    )
}

private fun savePreference(context: Context,admobIdApp : String,
                           admobBannerId : String,
                           admobInterId : String,
                           admobNativeId : String,
                           fanBannerId : String,
                           fanInterId : String,
                           fanNativeId : String,
                           appOdealId : String,
                           interval : String,
                           nativeItem : String,
){



    // This runs outside the try below, so an interval entry with no value after its colon throws
    // here instead of being caught.
    val intervalValue = splitId(interval)!!
    Log.i("bannerid",intervalValue)

    try {
        sharedpreferences = context.getSharedPreferences(
            mypreference,
            Context.MODE_PRIVATE
        )
        // Keys come from AdsConstant's companion, so the writer here and the getters there look in
        // the same places.
        editor = sharedpreferences!!.edit()
        //init Sharepreference Variable
        editor.putString(AdsConstant.ADMOBIDAPP, splitId(admobIdApp))
        editor.putString(AdsConstant.ADMOBBANNERID, splitId(admobBannerId))
        editor.putString(AdsConstant.ADMOBINTERID, splitId(admobInterId))
        editor.putString(AdsConstant.ADMOBNATIVEID, splitId(admobNativeId))
        editor.putString(AdsConstant.FANBANNERID, splitId(fanBannerId))
        editor.putString(AdsConstant.FANINTERID, splitId(fanInterId))
        editor.putString(AdsConstant.FANNATIVEID, splitId(fanNativeId))
        editor.putString(AdsConstant.APPODEALIDAPP,"YOUR_APPODEAL_APP_KEY")
        editor.putString(AdsConstant.INTERVAL, splitId(interval))
        editor.putString(AdsConstant.NATIVEITEM, splitId(nativeItem))
        editor.apply()
        editor.commit()
    } catch (e: NullPointerException) {
        e.message
    } catch (e: IndexOutOfBoundsException) {
        e.message
    }
}

/**
 * Keeps the text after the first colon and removes all whitespace. "banner : ab 12" splits into
 * "banner " and " ab 12" and gives "ab12"; "a:b:c" keeps only "b". For "a:" the empty last piece
 * is dropped, index 1 is out of range, data stays null and the !! on the next step throws
 * NullPointerException.
 */
private fun splitId(id : String?) : String?{
    var data : String? = null

    try {
        data =
            id!!.split(Regex(":")).dropLastWhile { it.isEmpty() }
                .toTypedArray()[1]
    } catch (e: IndexOutOfBoundsException) {
        e.message
    }catch (e : NullPointerException) {e.message}
    val result = data!!.replace("\\s+".toRegex(), "")

    return result
}
