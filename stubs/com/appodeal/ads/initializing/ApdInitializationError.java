/*
 * Stand-in for the Appodeal SDK (not served): only the members the app calls. Setting an ad
 * type's callbacks loads one ad of that type, and closing an interstitial loads another, as the
 * SDK's automatic caching would: a plain placeholder (a solid block with the word "Ad"), unless a
 * test has called Appodeal.setNoFill(true), when the load fails through the failure callback.
 * Callbacks come later on the main thread.
 */
package com.appodeal.ads.initializing;

public class ApdInitializationError extends Exception {
    public ApdInitializationError(String message) {
        super(message);
    }
}
