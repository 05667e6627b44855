/*
 * Load progress: in flight, done with an optional result, or failed with a message.
 */
package com.teldalio.moviestelugu.sealed

sealed class LoadState {
    data class Success(val result: Any? = null) : LoadState()
    data class Error(val message: String) : LoadState()
    object Loading : LoadState()
}
