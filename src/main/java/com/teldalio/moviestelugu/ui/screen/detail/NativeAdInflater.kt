/*
 * Exposes AdsItemBinding.inflate as a plain three-argument function value. Callers can then pass
 * it as a factory that takes an inflater, an optional parent and an attach flag.
 */
package com.teldalio.moviestelugu.ui.screen.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import com.teldalio.moviestelugu.databinding.AdsItemBinding

internal object NativeAdInflater : Function3<LayoutInflater, ViewGroup?, Boolean, AdsItemBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): AdsItemBinding = AdsItemBinding.inflate(
        inflater,
        parent,
        attachToParent,
    )
}
