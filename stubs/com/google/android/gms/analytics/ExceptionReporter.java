/*
 * Stand-in for com.google.android.gms.analytics.ExceptionReporter (play-services-analytics, not
 * usable here). Hands an uncaught exception to the tracker as a fatal exception hit (which the
 * stand-in tracker drops) and then to the handler it replaced, so crashes behave as before.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler originalHandler;
    private ExceptionParser exceptionParser;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler originalHandler,
                             Context context) {
        this.tracker = tracker;
        this.originalHandler = originalHandler;
    }

    public void setExceptionParser(ExceptionParser exceptionParser) {
        this.exceptionParser = exceptionParser;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        String description = exceptionParser != null
                ? exceptionParser.getDescription(thread.getName(), throwable)
                : throwable.toString();
        tracker.send(new HitBuilders.ExceptionBuilder()
                .setDescription(description)
                .setFatal(true)
                .build());
        if (originalHandler != null) {
            originalHandler.uncaughtException(thread, throwable);
        }
    }
}
