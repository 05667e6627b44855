/*
 * Stand-in for Meta Audience Network (the served versions lack the calls the app makes): only the
 * members the app calls. Every request is filled with a plain placeholder ad (a solid block with
 * the word "Ad"), unless a test has called AudienceNetworkAds.setNoFill(true), when it fails
 * through onError; callbacks come later on the main thread.
 */
package com.facebook.ads;

import android.content.Context;

import stubads.AdPlaceholder;

public class AudienceNetworkAds {
    private static boolean noFill;

    public static void initialize(Context context) {
    }

    /** Test hook: with true, every Audience Network request fails with "No fill". */
    public static void setNoFill(boolean value) {
        noFill = value;
    }

    static void load(Ad ad, AdListener listener, Runnable onFill) {
        AdPlaceholder.later(() -> {
            if (noFill) {
                if (listener != null) listener.onError(ad, new AdError(1001, "No fill"));
                return;
            }
            onFill.run();
            if (listener != null) listener.onAdLoaded(ad);
        });
    }
}
