/*
 * Stand-in for org.onepf.oms.util.Logger of OpenIAB (not served by any registry).
 * Only the member GooglePlayBillingManager calls: setLoggable. Without OpenIAB there is no log to
 * switch on, so it does nothing.
 */
package org.onepf.oms.util;

public final class Logger {
    private Logger() {
    }

    public static void setLoggable(boolean loggable) {
    }
}
