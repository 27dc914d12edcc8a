/*
 * Drives account setup and synchronization end to end against an MDD server run by the test on the
 * loopback port named in the app's server address. Each test starts the main activity and the
 * server, then works through the profile and synchronization screens while background tasks talk
 * to that server. Because those requests run off the main thread, await polls a condition until
 * the expected toast or stored token appears, idling the main looper between tries. Outcomes are
 * checked in three places: toasts, the default shared preferences holding the login and refresh
 * token, and the server's own view of the user's records. The After method stops the server so the
 * next test can bind the same port.
 */
package org.jalmeno.yar.weightdiary.synchronization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonObject;

import flow.Flow;

import java.net.BindException;
import java.net.URI;
import java.util.List;
import java.util.concurrent.Callable;

import org.jalmeno.yar.mandala.screen.ProfileScreen;
import org.jalmeno.yar.mandala.util.DateTimeFormatter;
import org.jalmeno.yar.mandala.view.ProfileView;
import org.jalmeno.yar.mandala.view.SynchronizationSettingsView;
import org.jalmeno.yar.mddserver.MDDStandInServer;
import org.jalmeno.yar.mddsynclib.core.MDDServer;
import org.jalmeno.yar.mddsynclib.core.MDDSynchronizer;
import org.jalmeno.yar.mddsynclib.util.ContextDataEnum;
import org.jalmeno.yar.mddsynclib.util.jsonconverter.JsonConverterFactory;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.core.MainActivity;
import org.jalmeno.yar.weightdiary.model.BodyWeight;
import org.jalmeno.yar.weightdiary.persistence.BodyWeightDao;
import org.jalmeno.yar.weightdiary.persistence.DatabaseHelper;
import org.joda.time.DateTime;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Retrofit;

/** Jobs 26, 28-34 from the program's start, against the stand-in MDD server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class SynchronizationJobsTest {
    /**
     * Registration requires the confirmation to match this password. The direct client later in
     * the file logs in with it too.
     */
    private static final String EMAIL = "anna@example.com";
    private static final String PASSWORD = "secret1";

    private MDDStandInServer server;
    private MainActivity activity;
    private SharedPreferences preferences;

    @Before
    public void start() throws Exception {
        // The activity is built first, because the server's port is read from the app's address
        // resource.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A page of two records, so that a longer feed is paged; the port may be held by another test run for a while
        for (int i = 0; server == null; i++) {
            // Retries on BindException every 200 ms, up to 600 retries (about two minutes), then
            // rethrows.
            try {
                server = new MDDStandInServer(URI.create(activity.getString(R.string.mdd_server_address)).getPort(), 2);
            } catch (BindException e) {
                if (i == 600) throw e;
                Thread.sleep(200);
            }
        }
        server.start();
        // The same preferences the app writes its login and tokens to.
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        idle();
    }

    @After
    public void stop() {
        // Stopping releases the port so the next test's server can bind it.
        server.stop();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void await(Callable<Boolean> condition) throws Exception {
        // Polls up to 500 times with 20 ms sleeps, about ten seconds, idling the main looper each
        // time so results posted by background work are handled. The final call asserts, so a
        // timeout fails the test.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.call());
    }

    private void awaitToast(final int message) throws Exception {
        // ShadowToast keeps every toast shown, so this passes once any toast with that text has
        // appeared, not only the latest one.
        await(() -> ShadowToast.showedToast(activity.getString(message)));
    }

    /** The latest of the app's own dialogs (progress and Play services dialogs are framework ones). */
    private AlertDialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks back from the newest shown dialog to the newest AlertDialog. At least one must
        // have been shown.
        for (int i = dialogs.size() - 1; ; i--) {
            if (dialogs.get(i) instanceof AlertDialog) return (AlertDialog) dialogs.get(i);
        }
    }

    /** The row ends as the screen's start gives it: enabled only for a logged-in MDD account. */
    private void assertResetRowEnabled(boolean enabled) throws Exception {
        // A short pause and an idle let pending work settle before the enabled state is read.
        Thread.sleep(100);
        idle();
        assertEquals(enabled, screen().findViewById(R.id.mdd_password_reset).isEnabled());
    }

    private ViewGroup screen() {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
    }

    private void click(int id) {
        screen().findViewById(id).performClick();
        idle();
    }

    /** Profile, then its synchronization setup row; the agreement is given. */
    private void openAccountScreen() {
        // Navigates straight to the profile screen through Flow instead of the drawer.
        Flow.get(activity).set(new ProfileScreen());
        idle();
        click(R.id.synchronization_setup_button);
        // The positive button gives the synchronization agreement. The first test shows that
        // declining goes back to the profile instead.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void enterAccount(int row, String email, String password, String confirmation) {
        // Opens the account dialog from the given row and fills login, password and confirmation.
        // Login calls pass an empty confirmation.
        click(row);
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.mddLogin)).setText(email);
        ((EditText) dialog.findViewById(R.id.mddPassword)).setText(password);
        ((EditText) dialog.findViewById(R.id.mddPasswordConfirmation)).setText(confirmation);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private String refreshToken() {
        return preferences.getString("refreshToken", null);
    }

    @Test
    public void agreementThenRegistrationLogsIn() throws Exception {
        Flow.get(activity).set(new ProfileScreen());
        idle();
        click(R.id.synchronization_setup_button);
        assertTrue(screen() instanceof SynchronizationSettingsView);
        // Declining the agreement leaves the account screen for the profile again.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(screen() instanceof ProfileView);

        openAccountScreen();
        assertTrue(preferences.getBoolean("agreeWithSynchronization", false));
        // A confirmation that differs from the password is refused at once, before any request, so
        // the toast is checked without waiting.
        enterAccount(R.id.mdd_registration, EMAIL, PASSWORD, "secret2");
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.password_confirmation_error)));
        // Matching input registers and then logs in. Both toasts come from background work, so
        // they are awaited.
        enterAccount(R.id.mdd_registration, EMAIL, PASSWORD, PASSWORD);
        awaitToast(R.string.registration_success);
        awaitToast(R.string.authorization_success);
        assertNotNull(refreshToken());
        assertEquals(EMAIL, preferences.getString("login", null));
        assertTrue(screen().findViewById(R.id.mdd_password_reset).isEnabled());

        // A second registration with the same address is refused by the server.
        enterAccount(R.id.mdd_registration, EMAIL, PASSWORD, PASSWORD);
        awaitToast(R.string.already_registered);
    }

    @Test
    @Config(qualifiers = "land")
    public void loginRefusesAWrongPasswordAndResetMailsANewOne() throws Exception {
        openAccountScreen();
        enterAccount(R.id.mdd_registration, EMAIL, PASSWORD, PASSWORD);
        awaitToast(R.string.authorization_success);
        // the request waits for the lock the tasks share: meanwhile the screen keeps its landscape
        synchronized (ReflectionHelpers.getField(((SynchronizationSettingsView) screen()).getPresenter(), "synchronizer")) {
            enterAccount(R.id.mdd_authorization, EMAIL, "wrong12", "");
            // The requested orientation reads locked while the request is outstanding.
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, activity.getRequestedOrientation());
        }
        awaitToast(R.string.no_such_user_or_wrong_password);
        // A failed login for a known MDD account leaves the reset row enabled.
        assertResetRowEnabled(true);

        // Confirming the reset makes the server mail a new password and clears the stored refresh
        // token. Logging in with the mailed password then stores a token again.
        click(R.id.mdd_password_reset);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast(R.string.new_password_sent);
        assertNull(refreshToken());
        enterAccount(R.id.mdd_authorization, EMAIL, server.mailedPassword(EMAIL), "");
        await(() -> refreshToken() != null);

        // The reset uses the stored login, so an address the server doesn't know is answered with
        // no_such_user.
        preferences.edit().putString("login", "nobody@example.com").commit();
        click(R.id.mdd_password_reset);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast(R.string.no_such_user);
    }

    @Test
    public void googleAuthorizationEndsInItsOwnErrorPath() throws Exception {
        openAccountScreen();
        // The sign-in client cannot connect on this host: Play services' own dialog says why
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .contains("not supported"));
        // The permission lets the account manager be queried. With no accounts present, the
        // internal sign-in reports no_google_account.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        click(R.id.internal_google_account_authentication);
        awaitToast(R.string.no_google_account);
        shadowOf(AccountManager.get(activity)).addAccount(new Account(EMAIL, "com.google"));
        // With an account present, the sign-in still fails on this host and ends in
        // google_auth_issue. No token and no authorization type are stored, and the reset row is
        // disabled.
        click(R.id.internal_google_account_authentication);
        awaitToast(R.string.google_auth_issue);
        assertResetRowEnabled(false);
        assertNull(refreshToken());
        assertNull(preferences.getString("AuthorizationType", null));

        // Clears the toast log so the next await matches only a toast from the external path.
        ShadowToast.reset();
        click(R.id.external_google_account_authentication);
        // The external sign-in starts an activity for result. Feeding back RESULT_OK with an
        // account extra leads to the same failing path.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount",
                GoogleSignInAccount.fromAccount(new Account(EMAIL, "com.google"))));
        awaitToast(R.string.google_auth_issue);
    }

    private void synchronizeNow() throws Exception {
        // Clearing toasts first means awaitToast sees only this run's messages.
        ShadowToast.reset();
        Flow.get(activity).set(new ProfileScreen());
        idle();
        click(R.id.manual_synchronization_button);
    }

    @Test
    public void synchronizeNowExchangesRecordsAndProfileAndDropsARejectedToken() throws Exception {
        openAccountScreen();
        enterAccount(R.id.mdd_registration, EMAIL, PASSWORD, PASSWORD);
        await(() -> refreshToken() != null);
        BodyWeightDao dao = new DatabaseHelper(activity).createBodyWeightDao();
        // Fixed dates place these records before the three that another client adds below.
        BodyWeight edited = new BodyWeight(new DateTime(2024, 3, 1, 8, 0), 80f, "a");
        BodyWeight deleted = new BodyWeight(new DateTime(2024, 3, 2, 8, 0), 81f, "b");
        dao.create(edited);
        dao.create(deleted);
        synchronizeNow();
        awaitToast(R.string.synchronization_succeeded);
        List<JsonObject> records = server.records(EMAIL);
        // Both local records reach the server, in creation order, so index 1 is the 81 kg one.
        assertEquals(2, records.size());
        assertEquals(81.0, records.get(1).get("weight").getAsDouble(), 0);

        edited = dao.retrieveBodyWeightById(edited.getId());
        edited.setWeight(79.5f);
        dao.update(edited);
        dao.delete(dao.retrieveBodyWeightById(deleted.getId()));
        // Another client adds three records (more than a feed page) and a newer profile
        MDDServer other = new Retrofit.Builder().baseUrl(activity.getString(R.string.mdd_server_address))
                .addConverterFactory(JsonConverterFactory.create()).build().create(MDDServer.class);
        // Logs in as a separate client with the password grant and the app's client id and secret,
        // taking the access token from the reply.
        String token = other.authenticate(ImmutableMap.of("grant_type", "password",
                "client_id", MDDAuthenticationDataSource.CLIENT_ID, "client_secret", MDDAuthenticationDataSource.CLIENT_SECRET,
                "username", EMAIL, "password", PASSWORD)).execute().body().getString("access_token");
        // Adds weights 70, 71 and 72 with pressures 750, 751 and 752 on the 10th, 11th and 12th.
        // Three records exceed the two-record page, so the app must page through the feed.
        for (int i = 0; i < 3; i++) {
            other.insertRecord("object", new JSONObject().put("access_token", token).put("object", new JSONObject()
                    .put("namespace", "weight").put("weight", 70 + i).put("timestamp", "2024-03-1" + i + "T09:00:00+00:00")
                    .put("context", new JSONObject().put("pressure", 750 + i)))).execute();
        }
        // The profile timestamp lies an hour ahead, making it newer than the local profile, so its
        // nickname is adopted.
        other.sendProfile(new JSONObject().put("access_token", token).put("profile", new JSONObject().put("nickname", "Anna")
                .put("units", "im").put("timestamp", DateTimeFormatter.dateTimeToMddString(new DateTime().plusHours(1))))).execute();
        synchronizeNow();
        awaitToast(R.string.synchronization_succeeded);
        records = server.records(EMAIL);
        // The server stores the edit as record 0's new weight and marks record 1 as deleted.
        assertEquals(79.5, records.get(0).get("weight").getAsDouble(), 0);
        assertEquals("deleted", records.get(1).get("status").getAsString());
        // Four local records: the edited one plus the three fetched ones. The last added is the 72
        // kg record, which brought its pressure of 752 with it.
        assertEquals(4, dao.numberOfRecords());
        assertEquals(72f, dao.retrieveLastAddedBodyWeight().getWeight(), 0f);
        assertEquals(752, new DatabaseHelper(activity).createContextDataDao().retrieveContextDataByIdAndType(
                dao.retrieveLastAddedBodyWeight().getId(), ContextDataEnum.PRESSURE).getValue(), 0);
        assertEquals("Anna", preferences.getString("userNickname", null));

        // A refresh token the server doesn't know makes synchronization ask for re-authorization
        // and clear the stored token.
        preferences.edit().putString("refreshToken", "revoked").commit();
        synchronizeNow();
        awaitToast(R.string.re_authorization);
        assertNull(refreshToken());
    }

    @Test
    public void anEditAndADeletionTheServerRefusesStayToBeSent() throws Exception {
        openAccountScreen();
        enterAccount(R.id.mdd_registration, EMAIL, PASSWORD, PASSWORD);
        await(() -> refreshToken() != null);
        BodyWeightDao dao = new DatabaseHelper(activity).createBodyWeightDao();
        BodyWeight record = new BodyWeight(new DateTime(2024, 3, 1, 8, 0), 80f, "a");
        // the server holds no record under this id, so it refuses its update and its deletion
        record.setExternalId("unknown");
        dao.create(record);
        synchronizeNow();
        // The refused update shows send_request_issue, and the record stays flagged to be
        // synchronized.
        awaitToast(R.string.send_request_issue);
        assertTrue(dao.retrieveBodyWeightById(record.getId()).isToBeSynchronized());

        // The local deletion is refused the same way, and the record stays stored, marked deleted.
        dao.delete(record);
        synchronizeNow();
        awaitToast(R.string.send_request_issue);
        assertTrue(dao.retrieveBodyWeightById(record.getId()).isDeleted());
    }

    @Test
    public void historyShowsTheRecordsASynchronizationBrought() {
        // The record is written straight to the database. The completion broadcast, limited to
        // this package, makes the history reload its list.
        new DatabaseHelper(activity).createBodyWeightDao().create(new BodyWeight(new DateTime(), 70f, ""));
        activity.sendBroadcast(new Intent(MDDSynchronizer.ACTION_MDD_SYNCHRONIZATION_COMPLETED).setPackage(activity.getPackageName()));
        idle();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.history_recycler_view)).getAdapter().getItemCount());
    }
}
