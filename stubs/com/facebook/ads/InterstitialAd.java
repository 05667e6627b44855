/*
 * Stand-in for Meta Audience Network (the served versions lack the calls the app makes): only the
 * members the app calls. Every request is filled with a plain placeholder ad (a solid block with
 * the word "Ad"), unless a test has called AudienceNetworkAds.setNoFill(true), when it fails
 * through onError; callbacks come later on the main thread.
 */
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;

import stubads.AdPlaceholder;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public LoadConfig.Builder<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadConfig.Builder<>();
    }

    public void loadAd(LoadConfig<InterstitialAdListener> config) {
        listener = config.listener;
        AudienceNetworkAds.load(this, listener, () -> { });
    }

    public boolean show() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(AdPlaceholder.of(context, AdPlaceholder.AUDIENCE_NETWORK));
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onInterstitialDismissed(this);
        });
        dialog.show();
        if (listener != null) listener.onInterstitialDisplayed(this);
        return true;
    }
}
