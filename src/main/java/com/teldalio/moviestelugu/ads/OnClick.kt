/*
 * Callback contract for a listener told when an ad closes.
 */
package com.teldalio.moviestelugu.ads

interface OnClick {
    fun onClose()
}
