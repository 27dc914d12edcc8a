/*
 * Stand-in for com.google.android.gms.analytics.Tracker (play-services-analytics, not usable here).
 * Sends nothing.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    Tracker() {
    }

    public void setScreenName(String screenName) {
    }

    /**
     * No analytics service is reached; the hit is dropped.
     */
    public void send(Map<String, String> params) {
    }
}
