/*
 * Stand-in for the Appodeal SDK (not served): only the members the app calls. Setting an ad
 * type's callbacks loads one ad of that type, and closing an interstitial loads another, as the
 * SDK's automatic caching would: a plain placeholder (a solid block with the word "Ad"), unless a
 * test has called Appodeal.setNoFill(true), when the load fails through the failure callback.
 * Callbacks come later on the main thread.
 */
package com.appodeal.ads.native_ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.appodeal.ads.NativeAd;

import stubads.AdPlaceholder;

public class NativeAdViewAppWall extends FrameLayout {
    private NativeAd nativeAd;

    public NativeAdViewAppWall(Context context) {
        super(context);
    }

    public NativeAdViewAppWall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        removeAllViews();
        addView(AdPlaceholder.of(getContext(), AdPlaceholder.APPODEAL));
    }
}
