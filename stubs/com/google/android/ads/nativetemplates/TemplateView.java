/*
 * Stand-in for the native ad template view that ships as source with AdMob's samples (not
 * published): it shows the loaded native ad as AdMob's placeholder block.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import stubads.AdPlaceholder;

public class TemplateView extends FrameLayout {
    private NativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        removeAllViews();
        addView(AdPlaceholder.of(getContext(), AdPlaceholder.ADMOB));
    }
}
