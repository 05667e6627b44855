/*
 * Shows one interstitial ad per request by trying AdMob, then Audience Network, then Appodeal.
 * Building the manager initializes all three SDKs, and reading interAdmob starts a request.
 * AdMob's load-failure callback calls getInterFAN, and Audience Network's error callback calls
 * getInterAppOdeal, so control only moves forward along the chain and nothing retries an earlier
 * network. Each network shows its ad as soon as it loads, with no caching between requests. The
 * context must be an Activity, because initialization and every show call cast it.
 */
package com.teldalio.moviestelugu.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.appodeal.ads.Appodeal
import com.appodeal.ads.InterstitialCallbacks
import com.appodeal.ads.initializing.ApdInitializationCallback
import com.appodeal.ads.initializing.ApdInitializationError
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterAdsManager(private val context: Context) {
    val TAG = "InterAdsManagerTAG"
    private var adsConstant: AdsConstant? = null


    /**
     * SDK setup runs at construction, so the SDKs are initialized before any request can be made.
     */
    init {
        initAds()
    }


    /**
     * Each call builds a new AdsConstant and repeats every SDK initialization. Ad unit ids are
     * read through AdsConstant's own getters.
     */
    fun initAds() {
        adsConstant = AdsConstant(context)
        MobileAds.initialize(context) {}
        AudienceNetworkAds.initialize(context)
        AdSettings.turnOnSDKDebugger(context)
        Appodeal.setLogLevel(com.appodeal.ads.utils.Log.LogLevel.verbose)
        // Appodeal is initialized for the INTERSTITIAL type only. The cast throws
        // ClassCastException when the context is not an Activity, and the !! throws
        // NullPointerException when no Appodeal app id is returned.
        Appodeal.initialize(
            context as Activity,
            AdsConstant.getAppOdealIdApp()!!,
            Appodeal.INTERSTITIAL,
            object : ApdInitializationCallback {
                override fun onInitializationFinished(list: MutableList<ApdInitializationError>?) {

                }
            })

    }

    fun setOnClick(onClick: OnClick) {
    }

    // Loads an AdMob interstitial and shows it; falls back to Audience Network on failure
    val interAdmob: Unit
        get() {
            // The getter returns Unit, so reading the property only acts as a trigger. Each read
            // builds a fresh request and starts a new load, then returns before the result
            // arrives.
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(context,
                AdsConstant.getAdMobInterId()!!,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        // The ad is shown straight from the load callback, so it appears as soon
                        // as AdMob delivers it.
                        interstitialAd.show(context as Activity)
                        interstitialAd.setFullScreenContentCallback(object :
                            FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                //on full screen closed
                            }


                        })

                        Log.i(TAG, "onAdLoaded")
                    }

                    // Any AdMob load failure hands the request to Audience Network. The error is
                    // logged only after that fallback has started.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        getInterFAN()
                        Log.d(TAG, adError.toString())
                    }
                })


        }

    /**
     * A new Audience Network interstitial object is created on every call. Its listener decides
     * what happens next: a load shows the ad, and an error passes the request on to Appodeal.
     */
    private fun getInterFAN() {
        val interstitialAd = com.facebook.ads.InterstitialAd(context, AdsConstant.getFanInterId())


        // Set listeners for the Interstitial Ad
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.")
            }

            // Appodeal is the last step, so an error here starts the final attempt.
            override fun onError(ad: Ad, adError: AdError) {
                getInterAppOdeal()
                // Ad error callback
                Log.e(
                    TAG, "Interstitial ad failed to load: " + adError.errorMessage
                )
            }

            override fun onAdLoaded(ad: Ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!")
                // The ad is shown inside onAdLoaded, which is the first point at which it is ready
                // to display.
                interstitialAd.show()

            }

            override fun onAdClicked(ad: Ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!")
            }
        }

        // The listener is attached through the load config, so every result of this load arrives
        // in the callbacks above.
        interstitialAd.loadAd(
            interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build()
        )


    }

    private fun getInterAppOdeal() {

        // If Appodeal already has an interstitial cached, it is shown at once. Otherwise the
        // loaded callback below shows the first one that loads. Later loads, such as the automatic
        // caching after one closes, wait for the next request.
        var shown = false
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            // Appodeal.show returns whether it started showing. A false result leaves shown unset,
            // so the loaded callback can still try.
            shown = Appodeal.show(
                context as Activity, Appodeal.INTERSTITIAL
            )
        }

        // The listener captures this call's local shown flag. Each call therefore registers a new
        // listener with its own flag, starting at false or at the result of the immediate show.
        Appodeal.setInterstitialCallbacks(object : InterstitialCallbacks {
            override fun onInterstitialLoaded(isPrecache: Boolean) {
                // Example: with an empty cache, shown is false, so the first load shows the ad and
                // sets shown to true, and later loads are skipped. If show returns false, the next
                // load tries again.
                if (!shown) shown = Appodeal.show(
                    context as Activity, Appodeal.INTERSTITIAL
                )
                Log.d(TAG, "onInterstitialLoaded: ")

            }

            // No network follows Appodeal, so a failure here is only logged.
            override fun onInterstitialFailedToLoad() {
                Log.d(TAG, "onInterstitialFailedToLoad: ")
            }

            override fun onInterstitialShown() {
                Log.d(TAG, "onInterstitialShown: ")
            }

            override fun onInterstitialShowFailed() {
                Log.d(TAG, "onInterstitialShowFailed: ")
            }

            override fun onInterstitialClicked() {
                Log.d(TAG, "onInterstitialClicked: ")
            }

            override fun onInterstitialClosed() {
                Log.d(TAG, "onInterstitialClosed: ")
            }

            override fun onInterstitialExpired() {
                Log.d(TAG, "onInterstitialExpired: ")
            }
        })
    }

}
