/*
 * Inflates or wraps the ads_item layout and keeps typed references to its three ad views and its
 * root LinearLayout, so callers avoid repeated id lookups. Both inflate overloads pass the
 * inflated view to bind. bind looks up each child by id in a fixed order and builds the holder
 * only when every lookup succeeds. The first view that is missing stops the search with a
 * NullPointerException that names that id.
 */
package com.teldalio.moviestelugu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appodeal.ads.native_ad.views.NativeAdViewAppWall;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.teldalio.moviestelugu.R;

public final class AdsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TemplateView admobMyTemplate;

  @NonNull
  public final NativeAdLayout fanNativeBannerAdContainer;

  /**
   * Same object as rootView: bind gets it by casting the root, not by looking up a child, so it
   * can never be reported missing.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final NativeAdViewAppWall oppodealNativeAdViewNewsFeed;

  private AdsItemBinding(@NonNull LinearLayout rootView, @NonNull TemplateView admobMyTemplate,
      @NonNull NativeAdLayout fanNativeBannerAdContainer, @NonNull LinearLayout linear,
      @NonNull NativeAdViewAppWall oppodealNativeAdViewNewsFeed) {
    this.rootView = rootView;
    this.admobMyTemplate = admobMyTemplate;
    this.fanNativeBannerAdContainer = fanNativeBannerAdContainer;
    this.linear = linear;
    this.oppodealNativeAdViewNewsFeed = oppodealNativeAdViewNewsFeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params from it. Attaching is always false here
    // and is done by the explicit addView below, so bind receives the inflated root, not the
    // parent.
    View root = inflater.inflate(R.layout.ads_item, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.admob_my_template;
      TemplateView admobMyTemplate = ViewBindings.findChildViewById(rootView, id);
      if (admobMyTemplate == null) {
        break missingId;
      }

      id = R.id.fan_native_banner_ad_container;
      NativeAdLayout fanNativeBannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (fanNativeBannerAdContainer == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException instead of the
      // missing-view exception.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.oppodeal_native_ad_view_news_feed;
      NativeAdViewAppWall oppodealNativeAdViewNewsFeed = ViewBindings.findChildViewById(rootView, id);
      if (oppodealNativeAdViewNewsFeed == null) {
        break missingId;
      }

      return new AdsItemBinding((LinearLayout) rootView, admobMyTemplate,
          fanNativeBannerAdContainer, linear, oppodealNativeAdViewNewsFeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
