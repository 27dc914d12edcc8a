/*
 * Stand-in for org.onepf.oms.util.Logger of OpenIAB (not served by any registry).
 * Only the member GooglePlayBillingManager calls: setLoggable, which switches the log on or off.
 */
package org.onepf.oms.util;

public final class Logger {
    private static boolean loggable;

    private Logger() {
    }

    public static void setLoggable(boolean loggable) {
        Logger.loggable = loggable;
    }
}
