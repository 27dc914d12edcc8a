/*
 * Drives the banner found in the activity layout. initAdView finds the banner and makes the first
 * request, and the pause, resume and destroy calls pass lifecycle events to both the view and the
 * shared refresh timer. The other methods do nothing while no view has been found.
 */
package org.jalmeno.yar.mandala.advertising;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.util.SystemUtils;

@Singleton
public final class AdViewManager {

    @Inject
    AdRefreshTimer adRefreshTimer;
    @Inject
    SystemUtils systemUtils;
    private AdView adView;

    @Inject
    public AdViewManager() {}

    public void initAdView(Activity activity) {
        MobileAds.initialize(activity);
        adView = (AdView) activity.findViewById(R.id.banner_adview);
        manageAd();
    }

    public void manageAd() {
        // Without Google Play Services, no request is made and no listener is attached.
        if (!systemUtils.areGooglePlayServicesAvailable()) {
            return;
        }

        if (adView != null) {
            final AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
            // The null check keeps repeated calls from replacing a listener that is already set,
            // so only one visibility listener stays on the view.
            if (adView.getAdListener() == null) {
                adView.setAdListener(new AdViewVisibilityListener(adView));
            }
        }
    }

    public void destroyAd() {
        if (adView == null) {
            return;
        }

        adView.destroy();
        adRefreshTimer.cancel();
    }

    public void pauseAd() {
        if (adView == null) {
            return;
        }

        adView.pause();
        adRefreshTimer.cancel();
    }

    public void resumeAd() {
        if (adView == null) {
            return;
        }

        adView.resume();
        // Restarts the countdown, so each resume is followed by one reload 5000 ms later.
        adRefreshTimer.startForAd(adView);
    }
}
