/*
 * Stand-in for com.google.android.gms.ads.AdListener (play-services-ads, not usable here): the
 * callbacks mandala's AdViewVisibilityListener overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
