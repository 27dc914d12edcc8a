package com.google.android.gms.analytics;

import java.util.Map;

/** Test spy put in place of GoogleAnalyticsHelper's tracker: counts the hits it is given. */
public class CountingTracker extends Tracker {
    public int hits;

    @Override
    public void send(Map<String, String> params) {
        hits++;
    }
}
