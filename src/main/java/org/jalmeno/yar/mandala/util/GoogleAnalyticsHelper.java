package org.jalmeno.yar.mandala.util;

import android.content.Context;
import android.content.res.Configuration;

import com.google.android.gms.analytics.ExceptionParser;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.settings.qualifier.GoogleAnalyticsConfigResId;
import org.jalmeno.yar.mandala.settings.qualifier.SendUsageStatistics;
import org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting;

/**
 * This class is used to collect statistics about user activity
 */
public final class GoogleAnalyticsHelper {
    /**
     * These strings are sent as-is. Changing one splits the collected data between the old and new
     * names.
     */
    public static final String CATEGORY_ACTION = "action";
    public static final String CATEGORY_USER = "user";
    public static final String CATEGORY_RECORD = "record";
    public static final String CATEGORY_REMINDER = "reminder";
    public static final String CATEGORY_PREFERENCE = "preference";
    public static final String CATEGORY_DEVICE_ORIENTATION = "device orientation";
    public static final String CATEGORY_VOICE_RECOGNITION = "voice recognition";
    public static final String CATEGORY_RECEIVING_SERVICE_STATE = "receiving service state";
    public static final String CATEGORY_FILTER = "filter";
    public static final String CATEGORY_PLOT_TYPE = "plot type";

    public static final String ACTION_RECOGNITION_FAILED = "recognition failed";
    public static final String ACTION_RECOGNITION_SUCCESS = "recognition success";
    public static final String ACTION_CHANGED = "changed";

    public static final String ACTION_RECEIVED_FROM_MONITOR = "received from monitor";

    public static final String ACTION_ADDED_MANUALLY = "added manually";

    public static final String ACTION_DELETE_RECORD = "delete record";
    public static final String ACTION_DELETE_REMINDER = "delete reminder";

    public static final String ACTION_EDIT_RECORD = "edit record";
    public static final String ACTION_EDIT_REMINDER = "edit reminder";
    public static final String ACTION_CHANGE_USERS_COUNT = "users count is changed";
    public static final String ACTION_CHANGE_USER = "change user";
    public static final String ACTION_DELETE_USER = "delete user";
    public static final String ACTION_CREATE_USER = "create user";
    public static final String ACTION_SHARE_REPORT = "share report";
    public static final String ACTION_SAVE_REPORT = "save report";
    public static final String ACTION_OPEN_SIDE_MENU_ITEM = "open side menu item";

    public static final String ACTION_REWARD_SUCCESS = "reward success";

    public static final String LABEL_STATISTICS_TIME_INTERVAL = "statistics time interval";

    /**
     * Stays null in debuggable builds, which is why every send method checks it.
     */
    private Tracker tracker;
    /**
     * Field-injected after the constructor returns, so the constructor must not read it.
     */
    @Inject
    @SendUsageStatistics
    BooleanLocalSetting sendUsageStatisticPreference;
    private final Context context;

    @Inject
    public GoogleAnalyticsHelper(Context context, SystemUtils systemUtils,
                                 @GoogleAnalyticsConfigResId Integer configResId) {
        this.context = context;
        // Debuggable builds create no tracker and install no crash reporter.
        boolean isDebugMode = systemUtils.isDebuggable();
        if (!isDebugMode) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
            tracker = analytics.newTracker(configResId);
            // Must run after the tracker is assigned, since the reporter is built around it.
            installExceptionParser();
        }
    }

    /**
     * Sends to tracker info about screen that is opened. Screen name is suffixed with " P" (portrait) or
     * " L" (landscape) to separate portrait and landscape mode of same screen.
     *
     * @param screenName name of screen that is opened
     */
    public void sendView(String screenName) {
        // Requires both the user's opt-in and a tracker. The suffix reflects the orientation at
        // the moment of the call.
        if (sendUsageStatisticPreference.get() && tracker != null) {
            tracker.setScreenName(
                    screenName +
                            (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                                    " L" : " P")
            );
            tracker.send(new HitBuilders.AppViewBuilder().build());
        }
    }

    /**
     * Sends to tracker info about some event that occurs
     *
     * @param category category name
     * @param action action name, can be one of GoogleAnalyticsHelper.ACTION constants or defined separately
     * @param label description of tracked value, not necessary
     */
    public void sendEvent(String category, String action, String label) {
        if (sendUsageStatisticPreference.get() && tracker != null) {
            tracker.send(new HitBuilders.EventBuilder()
                            .setCategory(category)
                            .setAction(action)
                            .setLabel(label)
                            .build()
            );
        }
    }

    /**
     * Catching exception and sending to google analytics
     * Note: set to non-fatal
     *
     * @param exception exception to send
     */
    public void sendCaughtException(Throwable exception) {
        // Unlike sendView and sendEvent, this does not check the usage-statistics setting. It
        // sends whenever a tracker exists.
        if (tracker == null) { //e.g. if app is in debug mode
            return;
        }
        tracker.send(new HitBuilders.ExceptionBuilder()
                        .setDescription(
                                createExceptionParser()
                                        .getDescription(Thread.currentThread().getName(), exception)
                        )
                        .setFatal(false)
                        .build()
        );
    }

    public void disableGoogleAnalytics() {
        // Sets the opt-out on the shared GoogleAnalytics instance; the tracker field is left
        // unchanged.
        GoogleAnalytics.getInstance(context).setAppOptOut(true);
    }

    private void installExceptionParser() {
        // The previous default handler is captured here so uncaught exceptions still reach it
        // after being reported.
        ExceptionReporter myHandler = new ExceptionReporter(
                tracker, // Tracker.
                Thread.getDefaultUncaughtExceptionHandler(), // Current default uncaught exception handler.
                context);
        myHandler.setExceptionParser(createExceptionParser());
        // Make myHandler the new default uncaught exception handler.
        Thread.setDefaultUncaughtExceptionHandler(myHandler);
    }

    /*
     * Builds exception descriptions that include the thread name and the full stack trace.
     */
    private ExceptionParser createExceptionParser() {
        return new ExceptionParser() {
            @Override
            public String getDescription(String threadName, Throwable throwable) {
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                // The printed trace includes any cause chain.
                throwable.printStackTrace(printWriter);
                return "Thread: " + threadName
                        + ", Exception: " + stringWriter;
            }
        };
    }
}
