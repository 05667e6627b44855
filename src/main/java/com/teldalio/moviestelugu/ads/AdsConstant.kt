/*
 * Gives the ad code one place to read ad unit ids and interval settings from the mypref
 * preferences file that the splash screen fills. Constructing an AdsConstant stores the
 * preferences handle in the companion, and every getter reads through it. At least one instance
 * must therefore exist before any getter is called, or the lateinit access throws. Each getter
 * returns null when its key was never written.
 */
package com.teldalio.moviestelugu.ads

import android.content.Context
import android.content.SharedPreferences

class AdsConstant(context: Context) {
    companion object{
        const val mypreference = "mypref"
        lateinit var sharedpreferences: SharedPreferences
        var run: Boolean = false
        var count: Int = 0
        /**
         * These are key names, not values. savePreference writes under them and the getters read
         * them, so both sides stay matched only while these strings are unchanged.
         */
        var ADMOBBANNERID: String = "admobBanner"
        var ADMOBINTERID: String = "admobInterstitial"
        var INTERVAL: String = "interval"
        var NATIVEITEM: String = "nativeItem"
        var ADMOBIDAPP: String = "admobIdApp"
        var ADMOBNATIVEID = "admobNativeId"

        var FANBANNERID = "fanBanner"
        var FANINTERID = "fanInterstitial"
        var FANNATIVEID = "fanNative"

        var APPODEALIDAPP = "appOdealFanIdApp"

        fun getNativeItem(): String? {
            return sharedpreferences.getString(NATIVEITEM, null)
        }
        @JvmStatic
        fun getInterval(): String? {
            return sharedpreferences.getString(INTERVAL, null)
        }
        @JvmStatic
        fun getAdMobBannerId(): String? {
            return sharedpreferences.getString(ADMOBBANNERID, null)
        }
        @JvmStatic
        fun getAdMobInterId(): String? {
            return sharedpreferences.getString(ADMOBINTERID, null)
        }
        fun getAdMobIdApp(): String? {
            return sharedpreferences.getString(ADMOBIDAPP, null)
        }
        @JvmStatic
        fun getAdMobNativeId(): String? {
            return sharedpreferences.getString(ADMOBNATIVEID, null)
        }

        @JvmStatic
        fun getFanBannerId(): String? {
            return sharedpreferences.getString(FANBANNERID, null)
        }
        @JvmStatic
        fun getFanInterId(): String? {
            return sharedpreferences.getString(FANINTERID, null)
        }

        @JvmStatic
        fun getFANNativeId(): String? {
            return sharedpreferences.getString(FANNATIVEID, null)
        }
        @JvmStatic
        fun getAppOdealIdApp(): String? {
            return sharedpreferences.getString(APPODEALIDAPP, null)
        }

    }

    init {
        sharedpreferences = context.getSharedPreferences(
            mypreference,
            Context.MODE_PRIVATE
        )
    }

}
