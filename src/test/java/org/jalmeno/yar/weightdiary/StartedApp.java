/*
 * Gives the screen tests a common start: it stores a 180 cm height and the chosen units in the
 * default preferences, builds the main activity, and offers helpers to drain the main looper,
 * click menu items and read views. Subclasses put records into the store through dao before
 * calling start, so the started screens have them to show.
 */
package org.jalmeno.yar.weightdiary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.jalmeno.yar.mandala.settings.UnitsEnum;
import org.jalmeno.yar.weightdiary.core.MainActivity;
import org.jalmeno.yar.weightdiary.persistence.BodyWeightDao;
import org.jalmeno.yar.weightdiary.persistence.DatabaseHelper;
import org.joda.time.DateTime;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app started as a user has it: records entered through the store, 180 cm tall, chosen units. */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedApp {
    /**
     * Built from the current clock when the class loads, so records land on today at noon and
     * tests move by days from there.
     */
    protected static final DateTime NOON = new DateTime().withTime(12, 0, 0, 0);
    /**
     * Each test instance gets its own DAO on a helper for the Robolectric application.
     */
    protected final BodyWeightDao dao = new DatabaseHelper(RuntimeEnvironment.getApplication()).createBodyWeightDao();
    protected MainActivity activity;

    protected MainActivity start(UnitsEnum units) {
        // commit writes synchronously, and it runs before the activity is built, so the first
        // setup already reads this height and these units.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("userHeight", "180").putBoolean("userHeightWasSet", true)
                .putInt("measurementUnits", units.getId()).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during setup, such as data loads, before any assertion looks at the
        // screens.
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The container's first child is the screen currently shown, whether a pager page or a pushed
     * screen.
     */
    protected View screen() {
        return ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
    }

    protected void menu(int id) {
        // Every menu click is followed by an idle so its posted effects are visible to the next
        // assertion.
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
