/*
 * Builds one banner inside its own FrameLayout by trying AdMob, then Audience Network, then
 * Appodeal, moving on only when the previous network reports a load error. On success the loaded
 * view goes into the frame and is passed to onListener.onLoad with 1, 2 or 3 naming the network;
 * each failure calls onFailed with the same number. Construction does all the work, and initAds
 * must run first because it creates the frame and the AdsConstant instance that the id getters
 * depend on.
 */
package com.teldalio.moviestelugu.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import com.appodeal.ads.Appodeal
import com.appodeal.ads.BannerCallbacks
import com.appodeal.ads.BannerView
import com.appodeal.ads.initializing.ApdInitializationCallback
import com.appodeal.ads.initializing.ApdInitializationError
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds

class BannerAdsManager(
	private val context: Context,
	var onListener: OnListener
) {
	var adsConstant: AdsConstant? = null
	val TAG = "AdsManagerTAG"
	private lateinit var view: FrameLayout

	init {
		initAds()
		getBannerAdMobAds()
	}

	private fun getBannerAdMobAds() {
		val adRequest = AdRequest.Builder().build()
		val adMobBannerView = AdView(context)
		adMobBannerView.adUnitId = AdsConstant.getAdMobBannerId()!!
		adMobBannerView.adSize = AdSize.BANNER
		adMobBannerView.loadAd(adRequest)
		adMobBannerView.adListener = object : AdListener() {
			override fun onAdFailedToLoad(loadAdError: LoadAdError) {
				onListener.onFailed(1)
				Log.d(TAG, "onAdFailedToLoad: " + loadAdError.message)

				// Fall back to Audience Network
				getBannerFanAds()
			}

			override fun onAdLoaded() {
				view.addView(adMobBannerView)
				onListener.onLoad(view, 1)
				super.onAdLoaded()
			}
		}
	}

	private fun getBannerFanAds() {
		val adView =
			com.facebook.ads.AdView(
				context,
				AdsConstant.getFanBannerId(),
				com.facebook.ads.AdSize.BANNER_HEIGHT_50
			)
		adView.loadAd()
		adView.loadAd(adView.buildLoadAdConfig()
			.withAdListener(object : com.facebook.ads.AdListener {
				override fun onError(ad: Ad, adError: AdError) {
					Log.d(TAG, "onError: " + adError.errorMessage)
					// Fall back to Appodeal
					getBannerAppOdeal()
					// Appodeal's callbacks are set before onFailed(2), so the next attempt is
					// already set up when the listener hears of the failure.
					onListener.onFailed(2)
				}

				override fun onAdLoaded(ad: Ad) {
					Log.d(TAG, "onAdLoaded: " + ad.placementId)
					// Clearing the frame first keeps at most one banner inside it.
					if (view.childCount != 0)
						view.removeAllViews()
					view.addView(adView)
					onListener.onLoad(view, 2)
				}

				override fun onAdClicked(ad: Ad) {
					Log.d(TAG, "onAdClicked: ")
				}

				override fun onLoggingImpression(ad: Ad) {
					Log.d(TAG, "onLoggingImpression: ")
				}

			}).build())
	}

	private fun getBannerAppOdeal() {
		val adView: BannerView = Appodeal.getBannerView(context)
		if (view.childCount != 0)
			view.removeAllViews()

		Appodeal.setBannerCallbacks(object : BannerCallbacks {
			override fun onBannerLoaded(height: Int, isPrecache: Boolean) {

			}

			override fun onBannerFailedToLoad() {
				onListener.onFailed(3)
			}

			// The Appodeal banner is added only when it is shown, not when it loads; the other
			// callbacks do nothing.
			override fun onBannerShown() {
				view.addView(adView)
				onListener.onLoad(view, 3)
			}

			override fun onBannerShowFailed() {

			}

			override fun onBannerClicked() {

			}

			override fun onBannerExpired() {

			}

		})
	}

	/**
	 * The context must be an Activity for the Appodeal cast, and the Appodeal key read from
	 * preferences must already be saved.
	 */
	private fun initAds() {
		view = FrameLayout(context)
		adsConstant = AdsConstant(context)
		MobileAds.initialize(context) { }
		AudienceNetworkAds.initialize(context);
		AdSettings.turnOnSDKDebugger(context);
		Appodeal.setLogLevel(com.appodeal.ads.utils.Log.LogLevel.verbose);
		Appodeal.initialize(
			context as Activity,
			AdsConstant.getAppOdealIdApp()!!,
			Appodeal.BANNER,
			object : ApdInitializationCallback {
				override fun onInitializationFinished(list: List<ApdInitializationError?>) {

				}
			}
		)
	}
}
