/*
 * Stand-in for Meta Audience Network (the served versions lack the calls the app makes): only the
 * members the app calls. Every request is filled with a plain placeholder ad (a solid block with
 * the word "Ad"), unless a test has called AudienceNetworkAds.setNoFill(true), when it fails
 * through onError; callbacks come later on the main thread.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import stubads.AdPlaceholder;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public LoadConfig.Builder<AdListener> buildLoadAdConfig() {
        return new LoadConfig.Builder<>();
    }

    public void loadAd() {
        loadAd(new LoadConfig<>(null));
    }

    public void loadAd(LoadConfig<AdListener> config) {
        AudienceNetworkAds.load(this, config.listener, () -> {
            removeAllViews();
            addView(AdPlaceholder.of(getContext(), AdPlaceholder.AUDIENCE_NETWORK));
        });
    }
}
