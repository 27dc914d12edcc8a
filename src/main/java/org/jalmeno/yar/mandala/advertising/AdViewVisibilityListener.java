/*
 * Shows the banner when an ad loads and sets it to GONE when loading fails, so a failed request
 * leaves no empty space in the layout. Open and close events are ignored.
 */
package org.jalmeno.yar.mandala.advertising;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdViewVisibilityListener extends AdListener {

    private final AdView adView;

    public AdViewVisibilityListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdOpened() {}

    @Override
    public void onAdClosed() {}
}
