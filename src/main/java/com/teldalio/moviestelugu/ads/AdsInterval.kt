package com.teldalio.moviestelugu.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.Timer
import java.util.TimerTask

class AdsInterval(private val context: Context) {
	// Made only when the count starts, so an AdsInterval that starts none leaves no thread behind.
	private val timer by lazy { Timer() }

	init {
		initCount()
	}

	private fun initCount() {
		// Throws if no interval is stored or the stored value is not a whole number.
		val intIntervalSeconds = Integer.parseInt(AdsConstant.getInterval()!!)

		// Once count passes the interval, the state resets and no timer is started on this call.
		if (AdsConstant.count > intIntervalSeconds) {
			AdsConstant.run = false
			AdsConstant.count = 0
		} else {
			if (AdsConstant.run) {
				Log.i("MainFragment", "lagi run")
			} else {
				// Counts elapsed seconds on the UI thread until the interval is reached
				timer.scheduleAtFixedRate(object : TimerTask() {
					// The count goes on across screens, posted to the main thread without holding the
					// Activity that started it.
					override fun run() {
						Handler(Looper.getMainLooper()).post {
							AdsConstant.count += 1
							AdsConstant.run = true
							Log.i("runPada", AdsConstant.count.toString()
							)
						}
					}
				}, 1000L, 1000)
			}
		}
	}
}
