/*
 * Stand-in for Google Mobile Ads (AdMob), which is not rebuilt here: only the members the app
 * calls. Every request is filled with a plain placeholder ad (a solid block with the word "Ad"),
 * unless a test has called MobileAds.setNoFill(true); callbacks come later on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import stubads.AdPlaceholder;

public class MobileAds {
    private static boolean noFill;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdPlaceholder.later(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    /** Test hook: with true, every AdMob request fails with "no fill". */
    public static void setNoFill(boolean value) {
        noFill = value;
    }

    public static boolean isNoFill() {
        return noFill;
    }

}
