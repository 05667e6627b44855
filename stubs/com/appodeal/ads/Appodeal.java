/*
 * Stand-in for the Appodeal SDK (not served): only the members the app calls. Setting an ad
 * type's callbacks loads one ad of that type, and closing an interstitial loads another, as the
 * SDK's automatic caching would: a plain placeholder (a solid block with the word "Ad"), unless a
 * test has called Appodeal.setNoFill(true), when the load fails through the failure callback.
 * Callbacks come later on the main thread.
 */
package com.appodeal.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.utils.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubads.AdPlaceholder;

public class Appodeal {
    public static final int INTERSTITIAL = 1;
    public static final int BANNER = 4;
    public static final int NATIVE = 8;

    private static boolean noFill;
    private static boolean interstitialLoaded;
    private static BannerView bannerView;
    private static InterstitialCallbacks interstitialCallbacks;
    private static final List<NativeAd> nativeAds = new ArrayList<>();

    /** Test hook: with true, every Appodeal load fails. */
    public static void setNoFill(boolean value) {
        noFill = value;
    }

    /**
     * The level is ignored here; the real SDK's call sets how much it logs.
     */
    public static void setLogLevel(Log.LogLevel level) {
    }

    /**
     * The key and ad types are ignored and an empty error list is always reported, whereas the SDK
     * lists the errors of a failed initialization.
     */
    public static void initialize(Activity activity, String appKey, int adTypes, ApdInitializationCallback callback) {
        AdPlaceholder.later(() -> callback.onInitializationFinished(Collections.emptyList()));
    }

    public static BannerView getBannerView(Context context) {
        bannerView = new BannerView(context);
        return bannerView;
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        BannerView view = bannerView;
        AdPlaceholder.later(() -> {
            if (noFill || view == null) {
                callbacks.onBannerFailedToLoad();
                return;
            }
            view.removeAllViews();
            view.addView(AdPlaceholder.of(view.getContext(), AdPlaceholder.APPODEAL));
            callbacks.onBannerLoaded(50, false);
            callbacks.onBannerShown();
        });
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
        cacheInterstitial(callbacks);
    }

    private static void cacheInterstitial(InterstitialCallbacks callbacks) {
        AdPlaceholder.later(() -> {
            if (noFill) {
                callbacks.onInterstitialFailedToLoad();
                return;
            }
            interstitialLoaded = true;
            callbacks.onInterstitialLoaded(false);
        });
    }

    public static boolean isLoaded(int adType) {
        return adType == INTERSTITIAL ? interstitialLoaded : adType == NATIVE && !nativeAds.isEmpty();
    }

    /**
     * Only interstitials are shown and other types return false, whereas the SDK's show also
     * places banners.
     */
    public static boolean show(Activity activity, int adType) {
        if (adType != INTERSTITIAL || !interstitialLoaded) return false;
        interstitialLoaded = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(AdPlaceholder.of(activity, AdPlaceholder.APPODEAL));
        InterstitialCallbacks callbacks = interstitialCallbacks;
        dialog.setOnDismissListener(d -> {
            if (callbacks != null) {
                callbacks.onInterstitialClosed();
                cacheInterstitial(callbacks);
            }
        });
        dialog.show();
        if (callbacks != null) callbacks.onInterstitialShown();
        return true;
    }

    public static void setNativeCallbacks(NativeCallbacks callbacks) {
        AdPlaceholder.later(() -> {
            if (noFill) {
                callbacks.onNativeFailedToLoad();
                return;
            }
            nativeAds.add(new NativeAd() { });
            callbacks.onNativeLoaded();
        });
    }

    public static List<NativeAd> getNativeAds(int count) {
        List<NativeAd> taken = new ArrayList<>(nativeAds.subList(0, Math.min(count, nativeAds.size())));
        nativeAds.removeAll(taken);
        return taken;
    }

}
