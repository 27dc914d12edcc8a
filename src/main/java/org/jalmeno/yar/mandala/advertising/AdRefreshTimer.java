/*
 * A one-shot countdown that, when it finishes, loads a new banner request into the ad view last
 * passed to startForAd. It does not restart itself, so each reload needs another startForAd call.
 */
package org.jalmeno.yar.mandala.advertising;

import android.os.CountDownTimer;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class AdRefreshTimer extends CountDownTimer {

    static final long AD_REFRESH_TIME = 5000;
    private AdView adView;

    @Inject
    protected AdRefreshTimer() {
        // Duration and tick interval are both AD_REFRESH_TIME milliseconds, so the reload comes
        // 5000 ms after start.
        super(AD_REFRESH_TIME, AD_REFRESH_TIME);
    }

    public void startForAd(AdView adView) {
        this.adView = adView;
        start();
    }

    @Override
    public void onFinish() {
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // No need to handle ticks
    }
}
