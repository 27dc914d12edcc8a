/*
 * Stand-in for com.google.android.gms.ads.MobileAds (play-services-ads, not usable here). There is
 * no ad SDK to start.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
