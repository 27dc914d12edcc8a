package org.jalmeno.yar.weightdiary.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import org.jalmeno.yar.mandala.view.WebPageView;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.core.MainActivity;
import org.jalmeno.yar.weightdiary.view.AboutView;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 35 to 40: about, web page, rating popup, companion apps and the purchase, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class AboutRatingCompanionAndPurchaseTest {
    private static final String PRIVACY_POLICY_URL = "https://policy.example/privacy-policy/";
    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void profileIsSet() {
        preferences.edit().putString("userHeight", "180").putBoolean("userHeightWasSet", true).commit();
    }

    private void start() {
        ShadowDialog.reset();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private void restart() {
        activity.finish();
        controller.pause().stop().destroy();
        start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drawer(int itemId) {
        ((NavigationView) activity.findViewById(R.id.drawer_navigation_view)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    private View screen() {
        return ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void answer(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    private void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        idle();
    }

    private static void install(String packageName) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, info);
    }

    @Test
    public void aboutLinkOpensTheInAppWebPageOrAChromeTabAndThePageSharesItsAddress() {
        start();
        drawer(R.id.about_navigation_item);
        assertTrue(screen() instanceof AboutView);
        assertEquals(activity.getString(R.string.about), activity.getSupportActionBar().getTitle());
        tap(activity.findViewById(R.id.privacyPolicyTextView));
        assertTrue(screen() instanceof WebPageView);
        assertEquals(PRIVACY_POLICY_URL, activity.getSupportActionBar().getTitle());

        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(PRIVACY_POLICY_URL, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        install("com.android.chrome");
        activity.onBackPressed();
        idle();
        tap(activity.findViewById(R.id.privacyPolicyTextView));
        assertTrue(screen() instanceof AboutView);
        assertEquals(Uri.parse(PRIVACY_POLICY_URL), shadowOf(activity).getNextStartedActivity().getData());
    }

    private void ratingDueAfterLaunches(int launches) {
        preferences.edit().putInt("amountOfLaunches", launches).putString("ratingPopupToShowDateTime",
                DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ").print(new DateTime().minusHours(1))).commit();
    }

    @Test
    public void ratingPopupShowsFromTheTenthLaunchAndItsButtonsActAsTheyShould() {
        ratingDueAfterLaunches(8);
        start();
        assertNull(ShadowDialog.getLatestDialog());
        restart();
        assertFalse(shadowOf(dialog()).isCancelable());
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(DateTime.parse(preferences.getString("ratingPopupToShowDateTime", null)).isAfter(new DateTime().plusHours(23)));
        restart();
        assertNull(ShadowDialog.getLatestDialog());

        ratingDueAfterLaunches(20);
        restart();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(preferences.getBoolean("shouldShowRatingPopup", true));
        ratingDueAfterLaunches(20);
        restart();
        assertNull(ShadowDialog.getLatestDialog());

        preferences.edit().putBoolean("shouldShowRatingPopup", true).commit();
        restart();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(preferences.getBoolean("shouldShowRatingPopup", true));
        // No store app here: the store's web page opens in the app
        assertTrue(screen() instanceof WebPageView);
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                activity.getSupportActionBar().getTitle());
    }

    @Test
    public void companionAppIsLaunchedWhenInstalledElseItsDownloadIsOffered() {
        start();
        drawer(R.id.healthy_sleep_diary);
        assertEquals(activity.getString(R.string.companion_app_available,
                        activity.getString(R.string.companion_healthy_sleep_diary_name)),
                ((TextView) dialog().findViewById(R.id.companion_app_dialog_header)).getText().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        // No store app: the spare link
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=org.jalmeno.yar.healthysleepdiary"),
                shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(activity.isFinishing());

        install("org.jalmeno.yar.bloodpressurediary.pro");
        drawer(R.id.blood_pressure_diary);
        assertEquals("org.jalmeno.yar.bloodpressurediary.OPEN_BPD", shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void purchaseReportsUnavailableBillingAndNothingTurnsPro() {
        start();
        drawer(R.id.purchase_pro_item);
        assertEquals(activity.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(preferences.getBoolean("proFeaturesPurchased", false));
        assertTrue(((NavigationView) activity.findViewById(R.id.drawer_navigation_view)).getMenu()
                .findItem(R.id.purchase_pro_item) != null);
    }
}
