package org.jalmeno.yar.mddsynclib.util;

import android.content.Context;

import com.google.android.gms.analytics.ExceptionParser;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.jalmeno.yar.mandala.R;

/**
 * Class which helps to work with {@link Tracker}.
 */
public final class GoogleAnalyticsHelper {

    /**
     * Tracker which can be used to track events.
     */
    private static Tracker tracker;

    private GoogleAnalyticsHelper() {

    }

    /**
     * Returns an {@link Tracker} instance if it was created. Otherwise {@link Tracker} will created
     * and set by default.
     *
     * @param context The context within which to get the resource value;
     * @return The shared {@link Tracker} instance
     */
    private static Tracker getTracker(final Context context) {

        // The lazy creation runs under the class lock so that concurrent first calls build only
        // one Tracker. Later calls reuse it for the life of the process.
        synchronized (GoogleAnalyticsHelper.class) {

            if (tracker == null) {
                // Configured from the library's own analytics XML resource. The context only
                // matters on the first call.
                tracker = GoogleAnalytics
                        .getInstance(context)
                        .newTracker(R.xml.mdd_lib_analytics);
            }

            return tracker;
        }
    }

    /**
     * Sends a caught exception with appropriate description.
     *
     * @param context The context within which to get the resource value;
     * @param exception The caught exception
     */
    public static void sendCaughtException(final Context context, final Throwable exception) {
        // Always reported as non-fatal. The description carries the calling thread's name and the
        // full stack trace.
        getTracker(context).send(new HitBuilders.ExceptionBuilder()
                .setDescription(new MDDLibExceptionParser()
                        .getDescription(Thread.currentThread().getName(), exception))
                .setFatal(false)
                .build());
    }

    /**
     * Exception parser which generates description of caught exception.
     */
    static class MDDLibExceptionParser implements ExceptionParser {

        @Override
        public String getDescription(final String threadName, final Throwable throwable) {
            return "Thread: " + threadName + ", Exception: " + getStackTrace(throwable);
        }

        /**
         * Translates exception stack trace into string.
         *
         * @param exception The caught exception
         * @return The translated exception stack trace
         */
        private static String getStackTrace(final Throwable exception) {
            final StringWriter stringWriter = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(stringWriter, true);
            // The trace goes into an in-memory buffer, so no stream needs closing afterwards.
            exception.printStackTrace(printWriter);
            return stringWriter.getBuffer().toString();
        }
    }
}
