/*
 * Stand-in for com.google.android.gms.analytics.GoogleAnalytics (play-services-analytics, not usable
 * here). Only what mandala's and mddsynclib's GoogleAnalyticsHelper call. Nothing is sent anywhere.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * The config resource is not read: the stand-in tracker has nothing to configure.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    /**
     * Nothing is ever sent, so opting out changes nothing.
     */
    public void setAppOptOut(boolean appOptOut) {
    }
}
