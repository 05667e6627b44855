/*
 * Stand-in for Meta Audience Network (the served versions lack the calls the app makes): only the
 * members the app calls. Every request is filled with a plain placeholder ad (a solid block with
 * the word "Ad"), unless a test has called AudienceNetworkAds.setNoFill(true), when it fails
 * through onError; callbacks come later on the main thread.
 */
package com.facebook.ads;

/** The load configuration that each ad's buildLoadAdConfig() builds: the listener it reports to. */
public class LoadConfig<L extends AdListener> {
    final L listener;

    LoadConfig(L listener) {
        this.listener = listener;
    }

    public static class Builder<L extends AdListener> {
        private L listener;

        public Builder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig<L> build() {
            return new LoadConfig<>(listener);
        }
    }
}
