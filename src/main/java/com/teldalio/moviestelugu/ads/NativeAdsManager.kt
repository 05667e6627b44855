/*
 * Fills one native ad slot in an AdsItemBinding by trying AdMob, then Audience Network, then
 * Appodeal. Construction initializes the three SDKs and then starts the AdMob request at once, so
 * creating the object is what begins loading. Each failure callback calls the next network's
 * method. The three ad views in the binding are the shared state: the AdMob and Audience Network
 * paths hide the other networks' views when they succeed, while the Appodeal path only makes its
 * own view visible. The context must be an Activity.
 */
package com.teldalio.moviestelugu.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.appodeal.ads.Appodeal
import com.appodeal.ads.NativeAd
import com.appodeal.ads.NativeCallbacks
import com.appodeal.ads.initializing.ApdInitializationCallback
import com.appodeal.ads.initializing.ApdInitializationError
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.teldalio.moviestelugu.R
import com.teldalio.moviestelugu.databinding.AdsItemBinding

class NativeAdsManager(private val context: Context, private val binding: AdsItemBinding) {
    var TAG = "NativeAdsManagerTAG"
    private var adsConstant: AdsConstant? = null


    /**
     * initAds must run before getAdMobNative, because the AdMob loader is built right after the
     * SDK setup.
     */
    init {
        initAds()
        getAdMobNative()
    }

    fun getAdsConstant(): AdsConstant? {
        return adsConstant
    }

    /**
     * Replaces the AdsConstant that initAds created. The id lookups in this class call
     * AdsConstant's getters directly.
     */
    fun setAdsConstant(adsConstant: AdsConstant?) {
        this.adsConstant = adsConstant
    }


    private fun initAds() {
        adsConstant = AdsConstant(context)
        MobileAds.initialize(context) {}
        AudienceNetworkAds.initialize(context)
        AdSettings.turnOnSDKDebugger(context)
        Appodeal.setLogLevel(com.appodeal.ads.utils.Log.LogLevel.verbose)
        // Appodeal is initialized for the NATIVE type only. The Activity cast and the !! on the
        // app id throw if the cast fails or the id is null.
        Appodeal.initialize(
            context as Activity,
            AdsConstant.getAppOdealIdApp()!!,
            Appodeal.NATIVE,
            object : ApdInitializationCallback {
                override fun onInitializationFinished(list: MutableList<ApdInitializationError>?) {

                }
            })

    }


    /**
     * The forNativeAd lambda binds the ad to the AdMob template and hides the other two views. It
     * leaves the template's own visibility unchanged.
     */
    private fun getAdMobNative() {
        val adLoader: AdLoader =
            AdLoader.Builder(context, AdsConstant.getAdMobNativeId()!!).forNativeAd { nativeAd ->

                binding.admobMyTemplate.setNativeAd(nativeAd)
                binding.fanNativeBannerAdContainer.visibility = View.GONE
                binding.oppodealNativeAdViewNewsFeed.visibility = View.GONE


            }.withAdListener(object : AdListener() {
                // The request falls through to Audience Network before the superclass handler
                // runs.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, "onAdFailedToLoad: ${adError.message}")
                    getFanNative()
                    super.onAdFailedToLoad(adError)
                }
            }).build()

        // Loading is asynchronous. Results arrive only in the lambda or the listener above.
        adLoader.loadAd(AdRequest.Builder().build())

    }


    /**
     * A new native banner object is created on each call. Its listener either inflates and shows
     * the ad or falls through to Appodeal.
     */
    private fun getFanNative() {
        val nativeBannerAd = NativeBannerAd(context, AdsConstant.getFANNativeId())

        // Set listeners for the Native ad
        val nativeAdListener: NativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.")
            }

            // An Audience Network error hands the slot to Appodeal, the last network in the chain.
            override fun onError(ad: Ad, adError: AdError) {
                getAppOdealNative()
                // Native ad failed to load
                Log.e(
                    TAG, "Native ad failed to load: " + adError.errorMessage
                )
            }

            override fun onAdLoaded(ad: Ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd !== ad) {
                    return
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd)
                // Only the Audience Network container is left visible once its ad has been
                // inflated.
                binding.fanNativeBannerAdContainer.visibility = View.VISIBLE
                binding.oppodealNativeAdViewNewsFeed.visibility = View.GONE
                binding.admobMyTemplate.visibility = View.GONE

                Log.d(TAG, "Native ad is loaded and ready to be displayed!")
            }

            override fun onAdClicked(ad: Ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!")
            }
        }

        // Request an ad
        nativeBannerAd.loadAd(
            nativeBannerAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build()
        )
    }


    private fun getAppOdealNative() {
        // Up to one ad is taken from Appodeal's cache before the callbacks are set. If the cache
        // is empty, the view is not made visible here, so a later onNativeLoaded binds the first
        // ad that arrives.
        val nativeAds: List<NativeAd> = Appodeal.getNativeAds(1)
        // Setting callbacks to handle native ads events
        Appodeal.setNativeCallbacks(object : NativeCallbacks {
            // An ad that loads while none is bound (none was cached when this method ran) is
            // fetched and bound here.
            override fun onNativeLoaded() {
                Log.d(TAG, "onNativeLoaded: ")
                // The view becomes VISIBLE only after an ad is bound, so this check stops a later
                // load from replacing the bound ad. Example: with an empty cache, the first load
                // binds its ad and sets VISIBLE, and a second load is skipped.
                if (binding.oppodealNativeAdViewNewsFeed.visibility != View.VISIBLE) {
                    // If no cached ad is available when this runs, firstOrNull gives null and
                    // nothing is bound.
                    Appodeal.getNativeAds(1).firstOrNull()?.let {
                        binding.oppodealNativeAdViewNewsFeed.setNativeAd(it)
                        binding.oppodealNativeAdViewNewsFeed.visibility = View.VISIBLE
                    }
                }

            }

            // No network follows Appodeal, so a failure here is only logged.
            override fun onNativeFailedToLoad() {
                Log.d(TAG, "onNativeFailedToLoad: ")
            }

            override fun onNativeShown(nativeAd: NativeAd) {
                Log.d(TAG, "onNativeShown: ")
            }

            override fun onNativeShowFailed(nativeAd: NativeAd) {
                Log.d(TAG, "onNativeShowFailed: ")

            }

            override fun onNativeClicked(nativeAd: NativeAd) {
                Log.d(TAG, "onNativeClicked: ")
            }

            override fun onNativeExpired() {
                Log.d(TAG, "onNativeExpired: ")
            }
        })

        //Checks for ads availability
        if (!nativeAds.isEmpty()) {
            // Getting NativeAd object from list
            val ad = nativeAds[0]
            // Binding native ad object to NativeAdView
            binding.oppodealNativeAdViewNewsFeed.setNativeAd(ad)
            // The view is made visible only with an ad bound to it.
            binding.oppodealNativeAdViewNewsFeed.visibility = View.VISIBLE
        }
    }


    /**
     * Builds the Audience Network banner row from the ad's metadata and registers it with the SDK.
     * The previous view registration is dropped first.
     */
    private fun inflateAd(nativeBannerAd: NativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView()

        // Add the Ad view into the ad container.
        val inflater = LayoutInflater.from(context)
        // Inflate the Ad view.
        val adView: LinearLayout =
            inflater.inflate(
                R.layout.native_banner_ad_layout,
                binding.fanNativeBannerAdContainer,
                false
            ) as LinearLayout
        // The layout is inflated with attachToRoot set to false, so the container only supplies
        // layout params. addView is what attaches it.
        binding.fanNativeBannerAdContainer.addView(adView)

        // Add the AdOptionsView
        val adChoicesContainer: RelativeLayout = adView.findViewById(R.id.ad_choices_container)
        // The AdOptionsView is built with the banner container as its layout parent.
        val adOptionsView =
            AdOptionsView(context, nativeBannerAd, binding.fanNativeBannerAdContainer)
        // Clearing the container first keeps exactly one options view at index 0.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdTitle: TextView = adView.findViewById(R.id.native_ad_title)
        val nativeAdSocialContext: TextView = adView.findViewById(R.id.native_ad_social_context)
        val sponsoredLabel: TextView = adView.findViewById(R.id.native_ad_sponsored_label)
        val nativeAdIconView: MediaView = adView.findViewById(R.id.native_icon_view)
        val nativeAdCallToAction: Button = adView.findViewById(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdCallToAction.text = nativeBannerAd.adCallToAction
        // INVISIBLE rather than GONE keeps the button's space in the layout when there is no call
        // to action.
        nativeAdCallToAction.visibility = if (nativeBannerAd.hasCallToAction()) View.VISIBLE
        else View.INVISIBLE
        nativeAdTitle.text = nativeBannerAd.advertiserName
        nativeAdSocialContext.text = nativeBannerAd.adSocialContext
        sponsoredLabel.text = nativeBannerAd.sponsoredTranslation

        // Register the Title and CTA button to listen for clicks.
        val clickableViews: MutableList<View> = ArrayList()
        // Only the title and the call-to-action button receive clicks.
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        // The icon is passed as the MediaView that the SDK fills, and the whole row is registered
        // for impression tracking.
        nativeBannerAd.registerViewForInteraction(
            adView, nativeAdIconView, clickableViews
        )
    }

}
