/*
 * Drives the weight diary's main activity under Robolectric through several flows: settings,
 * profile, first run, the drawer header, about, the rating popup, companion apps and purchase. It
 * asserts on both the views and the default shared preferences. Each test builds the activity with
 * start or startWithHeight, then acts through small helpers that click views, fill in or answer
 * the latest dialog, and idle the main looper. Results are read back from the screen container,
 * toasts, started intents or stored preferences. The preferences object is the one the app reads,
 * so values committed before start shape what the activity shows, and restart keeps them while
 * rebuilding the activity.
 */
package org.jalmeno.yar.weightdiary.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.analytics.CountingTracker;
import com.google.android.material.navigation.NavigationView;

import org.jalmeno.yar.mandala.util.GoogleAnalyticsHelper;
import org.jalmeno.yar.mandala.view.ProfileView;
import org.jalmeno.yar.mandala.view.SynchronizationSettingsView;
import org.jalmeno.yar.mandala.view.WebPageView;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.core.MainActivity;
import org.jalmeno.yar.weightdiary.model.BodyWeight;
import org.jalmeno.yar.weightdiary.persistence.DatabaseHelper;
import org.jalmeno.yar.weightdiary.view.AboutView;
import org.jalmeno.yar.weightdiary.view.SettingsView;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 19 to 27 (settings, profile, first run, drawer header) and 35 to 41 (about, web page, rating, companion apps, purchase, ads), from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsProfileAboutAndPurchaseTest {
    private static final String PRIVACY_POLICY_URL = "https://policy.example/privacy-policy/";
    /**
     * The app reads the same default preferences file, so values written here act as stored user
     * state. Commit rather than apply makes the write finish before the activity is built.
     */
    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * Kept so that restart can drive the old activity through the rest of its lifecycle.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void start() {
        // Clears the dialogs recorded by an earlier start, so dialog() and getLatestDialog see
        // only this activity's dialogs. A null latest dialog after start then means none was
        // shown.
        ShadowDialog.reset();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** The program ends (its screens with it) and starts again; the preferences stay. */
    private void restart() {
        // Finishing and then pausing, stopping and destroying take the old activity fully down
        // before start builds a new one on the same preferences.
        activity.finish();
        controller.pause().stop().destroy();
        start();
    }

    private void startWithHeight() {
        // Storing a height together with the flag that it was set skips the first-run profile
        // dialog, so tests of other flows start straight on the main screens.
        preferences.edit().putString("userHeight", "180").putBoolean("userHeightWasSet", true).commit();
        start();
    }

    private static void idle() {
        // Runs every task queued on the paused main looper. Without it, posted view and dialog
        // work would not yet have happened when a test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drawer(int itemId) {
        ((NavigationView) activity.findViewById(R.id.drawer_navigation_view)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    private View screen() {
        // The screen currently shown is the container's first child.
        return ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String subtitle(int rowId) {
        // Reads the subtitle text view nested inside a settings or profile row.
        return ((TextView) activity.findViewById(rowId).findViewById(R.id.subtitle)).getText().toString();
    }

    private static AlertDialog dialog() {
        // Casts the latest recorded dialog to the AppCompat AlertDialog. A date picker or other
        // dialog type fails this cast, which is why the birthdate step reads the dialog itself.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void type(int id, String text) {
        ((TextView) dialog().findViewById(id)).setText(text);
    }

    private static void answer(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    private static void ok() {
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    private static void pick(int position) {
        // Clicks an item of the list view inside the latest dialog by its position, then lets the
        // resulting work run.
        ListView list = dialog().findViewById(R.id.list_view);
        shadowOf(list).performItemClick(position);
        idle();
    }

    private void assertToast(int message, String more) {
        // The expected text is the resource string followed by a suffix. For example, the
        // minimum-height message followed by 50 cm.
        assertEquals(activity.getString(message) + more, ShadowToast.getTextOfLatestToast());
    }

    private void tap(View view) {
        // Sends a down event and an up event 50 ms later at point (2, 2). A text view with link
        // spans handles a real touch like this, where performClick would not reach the link.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        idle();
    }

    private static void install(String packageName) {
        // Registers a launcher activity for the package with the shadow package manager. Queries
        // for that package's main intent then find it, and the app treats the package as
        // installed.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, info);
    }

    @Test
    public void unitsChosenInSettingsAreStoredAndUsedByTheHistoryAfterARestart() {
        // One 80 kg record at noon today, created before start so the history list shows it.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).createBodyWeightDao()
                .create(new BodyWeight(new DateTime().withTime(12, 0, 0, 0), 80f));
        startWithHeight();
        drawer(R.id.settings_navigation_item);
        assertEquals(activity.getString(R.string.settings), activity.getSupportActionBar().getTitle());
        click(R.id.is_imperial_units_setting);
        // Item 1 is the British imperial choice, as the subtitle assertion confirms.
        pick(1);
        assertEquals(activity.getString(R.string.british_imperial_units) + " (st, lb, ft, in)",
                subtitle(R.id.is_imperial_units_setting));

        restart();
        RecyclerView list = activity.findViewById(R.id.history_recycler_view);
        // 80 kg is about 176.37 lb, which is 12 stone (168 lb) plus 8.37 lb, shown to one decimal
        // as 12 st 8.4 lb. The first history row reads this only if the unit choice survived the
        // restart.
        assertEquals("12 st 8.4 lb", ((TextView) list.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.weightValue)).getText().toString());
    }

    @Test
    public void usageStatisticsSwitchIsStoredAndAnalyticsHonoursIt() {
        startWithHeight();
        CountingTracker tracker = new CountingTracker();
        // The first round turns sending off and the second turns it back on, since the switch
        // starts in whatever state the previous round stored.
        for (boolean on : new boolean[]{false, true}) {
            drawer(R.id.settings_navigation_item);
            // The settings presenter reports each change, its own too, through its analytics helper
            GoogleAnalyticsHelper analytics = ReflectionHelpers.getField(
                    ((SettingsView) screen()).getPresenter(), "googleAnalyticsHelper");
            // The counting tracker replaces the helper's tracker so its hits can be counted. It is
            // set anew in each round because each restart builds a new presenter.
            ReflectionHelpers.setField(analytics, "tracker", tracker);
            click(R.id.send_usage_statistics_setting);
            // The default is the opposite of the expected value, so a missing key fails the check.
            assertEquals(on, preferences.getBoolean("sendUsageStatistics", !on));
            // Zero hits while off and exactly one while on: the change of the switch itself is
            // reported only when sending is allowed.
            assertEquals(on ? 1 : 0, tracker.hits);
            // The switch shows the stored state after a restart
            restart();
        }
    }

    @Test
    public void profileStoresHeightNicknameSexAndBirthdateAndRefusesBadInput() {
        startWithHeight();
        drawer(R.id.profile_item);
        assertTrue(screen() instanceof ProfileView);
        assertEquals("180 cm", subtitle(R.id.user_height_button));

        click(R.id.user_height_button);
        // 49 is one below the lower bound and 251 one above the upper bound. Both are refused with
        // a toast naming the limit, and nothing is stored until 172 is given.
        type(R.id.centimeters_height, "49");
        ok();
        assertToast(R.string.value_should_not_be_less, "50 cm");
        type(R.id.centimeters_height, "251");
        ok();
        assertToast(R.string.value_should_not_be_more, "250 cm");
        type(R.id.centimeters_height, "172");
        ok();
        assertEquals("172", preferences.getString("userHeight", null));
        assertEquals("172 cm", subtitle(R.id.user_height_button));

        click(R.id.user_nickname_button);
        assertEquals(InputType.TYPE_CLASS_TEXT,
                ((TextView) dialog().findViewById(R.id.prompt_dialog_edittext)).getInputType() & InputType.TYPE_MASK_CLASS);
        // An empty nickname is refused with a toast, and the dialog stays open for another try.
        type(R.id.prompt_dialog_edittext, "");
        ok();
        assertToast(R.string.nickname_should_not_be_empty, "");
        assertTrue(dialog().isShowing());
        type(R.id.prompt_dialog_edittext, "Ann");
        ok();
        assertEquals("Ann", preferences.getString("userNickname", null));
        assertEquals("Ann", subtitle(R.id.user_nickname_button));

        click(R.id.user_sex_button);
        // Item 1 stores the value female and shows the matching string as the row's subtitle.
        pick(1);
        assertEquals("female", preferences.getString("userSex", null));
        assertEquals(activity.getString(R.string.user_sex_female), subtitle(R.id.user_sex_button));

        click(R.id.user_birthdate_button);
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May and the stored date reads
        // 1990-05-15.
        datePicker.getDatePicker().updateDate(1990, 4, 15);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1990-05-15", preferences.getString("userBirthdate", null));
        assertFalse(subtitle(R.id.user_birthdate_button).isEmpty());
    }

    @Test
    public void synchronizationRowsFollowTheAccountAndTheSwitch() {
        startWithHeight();
        drawer(R.id.profile_item);
        // With no account stored, the setup row shows its summary, and both the switch and the
        // manual synchronization row are hidden.
        assertEquals(activity.getString(R.string.account_setup_summary), subtitle(R.id.synchronization_setup_button));
        assertEquals(View.GONE, activity.findViewById(R.id.synchronization_enabled_switch).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.manual_synchronization_button).getVisibility());
        click(R.id.synchronization_setup_button);
        assertTrue(screen() instanceof SynchronizationSettingsView);

        // A stored login with the MDD authorization type makes the profile treat the account as
        // set up after the restart, showing the login in the row and revealing the manual row.
        preferences.edit().putString("login", "ann@example.com").putString("AuthorizationType", "MDDAuthorization").commit();
        restart();
        drawer(R.id.profile_item);
        assertEquals(activity.getString(R.string.cloud_service_account) + " (ann@example.com)",
                subtitle(R.id.synchronization_setup_button));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.manual_synchronization_button).getVisibility());
        // The switch starts on. The click stores false and hides the manual synchronization row
        // again.
        click(R.id.synchronization_enabled_switch);
        assertFalse(preferences.getBoolean("synchronizationEnabled", true));
        assertEquals(View.GONE, activity.findViewById(R.id.manual_synchronization_button).getVisibility());
    }

    @Test
    public void firstRunAsksForTheProfileUntilItIsValidAndStoresIt() {
        // A stored unit setting of 2 makes the first-run dialog preselect the US customary radio
        // button. Choosing metric later stores 0, as the last assertion checks.
        preferences.edit().putInt("measurementUnits", 2).commit();
        start();
        // The dialog cannot be cancelled, so valid input is the only way out of it.
        assertFalse(shadowOf(dialog()).isCancelable());
        assertTrue(((RadioButton) dialog().findViewById(R.id.united_states_customary_radio_button)).isChecked());
        // Each OK with a missing or out-of-range field shows a toast and keeps the dialog. The
        // order is: empty nickname, then empty height, then 9 feet, which is above the 8'2"
        // maximum.
        ok();
        assertToast(R.string.nickname_should_not_be_empty, "");
        type(R.id.profile_nickname_input, "Ann");
        ok();
        assertToast(R.string.height_should_not_be_empty, "");
        type(R.id.feet_height, "9");
        ok();
        assertToast(R.string.value_should_not_be_more, "8'2\"");
        dialog().findViewById(R.id.metric_radio_button).performClick();
        type(R.id.centimeters_height, "180");
        ok();
        assertFalse(dialog().isShowing());
        assertEquals("180", preferences.getString("userHeight", null));
        assertEquals("Ann", preferences.getString("userNickname", null));
        assertEquals(0, preferences.getInt("measurementUnits", -1));

        restart();
        // Once a valid profile is stored, the next start shows no dialog; the reset in start makes
        // null mean none was shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void drawerHeaderShowsNicknameAndAccountAndOpensTheProfile() {
        preferences.edit().putString("userNickname", "Ann").putString("login", "ann@example.com")
                .putString("AuthorizationType", "MDDAuthorization").commit();
        startWithHeight();
        // The navigation view's header at index 0 carries the nickname and account login read from
        // preferences; clicking it opens the profile.
        View header = ((NavigationView) activity.findViewById(R.id.drawer_navigation_view)).getHeaderView(0);
        assertEquals("Ann", ((TextView) header.findViewById(R.id.username)).getText().toString());
        assertEquals("ann@example.com", ((TextView) header.findViewById(R.id.profile_email)).getText().toString());
        header.performClick();
        idle();
        assertTrue(screen() instanceof ProfileView);
    }

    @Test
    public void aboutLinkOpensTheInAppWebPageOrAChromeTabAndThePageSharesItsAddress() {
        startWithHeight();
        drawer(R.id.about_navigation_item);
        assertTrue(screen() instanceof AboutView);
        assertEquals(activity.getString(R.string.about), activity.getSupportActionBar().getTitle());
        // With no browser package registered, the link opens in the app's own web page screen,
        // titled with the address.
        tap(activity.findViewById(R.id.privacyPolicyTextView));
        assertTrue(screen() instanceof WebPageView);
        assertEquals(PRIVACY_POLICY_URL, activity.getSupportActionBar().getTitle());

        // Share starts a chooser wrapping a send intent that carries the page's address as its
        // text.
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(PRIVACY_POLICY_URL, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // After the browser package is registered, the same tap stays on the about screen and
        // instead starts an activity whose data is the address.
        install("com.android.chrome");
        // Back leaves the web page screen and returns to the about screen, where the link can be
        // tapped again.
        activity.onBackPressed();
        idle();
        tap(activity.findViewById(R.id.privacyPolicyTextView));
        assertTrue(screen() instanceof AboutView);
        assertEquals(Uri.parse(PRIVACY_POLICY_URL), shadowOf(activity).getNextStartedActivity().getData());
    }

    private void ratingDueAfterLaunches(int launches) {
        // Stores a launch count and a due time one hour in the past, formatted with its zone
        // offset. The time condition is then already met, and the launch count alone decides
        // whether the popup shows.
        preferences.edit().putInt("amountOfLaunches", launches).putString("ratingPopupToShowDateTime",
                DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ").print(new DateTime().minusHours(1))).commit();
    }

    @Test
    public void ratingPopupShowsFromTheTenthLaunchAndItsButtonsActAsTheyShould() {
        // With 8 stored, the first start counts as the ninth launch and shows nothing. The restart
        // is the tenth launch, where the popup appears.
        ratingDueAfterLaunches(8);
        startWithHeight();
        assertNull(ShadowDialog.getLatestDialog());
        restart();
        assertFalse(shadowOf(dialog()).isCancelable());
        // Neutral postpones the popup. The stored due time moves more than 23 hours ahead, so the
        // next restart shows nothing.
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(DateTime.parse(preferences.getString("ratingPopupToShowDateTime", null)).isAfter(new DateTime().plusHours(23)));
        restart();
        assertNull(ShadowDialog.getLatestDialog());

        ratingDueAfterLaunches(20);
        restart();
        // Negative turns the popup off for good. Even with the due time passed and 20 launches
        // stored, the next restart shows nothing.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(preferences.getBoolean("shouldShowRatingPopup", true));
        ratingDueAfterLaunches(20);
        restart();
        assertNull(ShadowDialog.getLatestDialog());

        // Turning the flag back on lets the popup show again, so the positive button can be
        // checked.
        preferences.edit().putBoolean("shouldShowRatingPopup", true).commit();
        restart();
        // Positive also turns the popup off, then sends the user to the app's store listing.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(preferences.getBoolean("shouldShowRatingPopup", true));
        // No store app here: the store's web page opens in the app
        assertTrue(screen() instanceof WebPageView);
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                activity.getSupportActionBar().getTitle());
    }

    @Test
    public void companionAppIsLaunchedWhenInstalledElseItsDownloadIsOffered() {
        startWithHeight();
        // Without the companion app installed, choosing it opens a dialog offering the download.
        // OK starts a view intent for the store's web address, and this activity keeps running.
        drawer(R.id.healthy_sleep_diary);
        assertEquals(activity.getString(R.string.companion_app_available,
                        activity.getString(R.string.companion_healthy_sleep_diary_name)),
                ((TextView) dialog().findViewById(R.id.companion_app_dialog_header)).getText().toString());
        ok();
        // No store app: the spare link
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=org.jalmeno.yar.healthysleepdiary"),
                shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(activity.isFinishing());

        // With the pro package registered as installed, choosing the blood pressure diary starts
        // that app's own action and finishes this activity.
        install("org.jalmeno.yar.bloodpressurediary.pro");
        drawer(R.id.blood_pressure_diary);
        assertEquals("org.jalmeno.yar.bloodpressurediary.OPEN_BPD", shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void purchaseReportsUnavailableBillingAndNothingTurnsProSoTheAdBannerStays() {
        startWithHeight();
        // Billing is unavailable under Robolectric, so the purchase item only shows a toast. The
        // pro flag stays false and the purchase item stays in the drawer.
        drawer(R.id.purchase_pro_item);
        assertEquals(activity.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(preferences.getBoolean("proFeaturesPurchased", false));
        assertNotNull(((NavigationView) activity.findViewById(R.id.drawer_navigation_view)).getMenu()
                .findItem(R.id.purchase_pro_item));
        // Not pro: the banner is handed to the ad manager (no Play services here to fill it)
        assertSame(activity.findViewById(R.id.banner_adview),
                ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "adViewManager"), "adView"));
    }
}
