/*
 * Stand-in for com.google.android.gms.analytics.ExceptionParser (play-services-analytics, not
 * usable here).
 */
package com.google.android.gms.analytics;

public interface ExceptionParser {
    String getDescription(String threadName, Throwable throwable);
}
