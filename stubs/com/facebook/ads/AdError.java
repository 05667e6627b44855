/*
 * Stand-in for Meta Audience Network (the served versions lack the calls the app makes): only the
 * members the app calls. Every request is filled with a plain placeholder ad (a solid block with
 * the word "Ad"), unless a test has called AudienceNetworkAds.setNoFill(true), when it fails
 * through onError; callbacks come later on the main thread.
 */
package com.facebook.ads;

public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
