/*
 * Authenticates against the MDD server by exchanging a stored refresh token for an access token,
 * then keeps local content-provider records, their weather context data and the user profile in
 * step with the server. The public start methods hand this instance to async task classes for
 * login, registration, password reset and synchronization. The public synchronize method obtains
 * one access token and, for each data source, pulls server feed pages, then pushes local
 * deletions, new rows and changed rows. The sequence and contextDataSequence fields carry the last
 * feed sequence between a paging loop and the save that follows it, so the two must run in that
 * order.
 */
package org.jalmeno.yar.mddsynclib.core;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.common.collect.ImmutableMap;

import flow.Flow;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.screen.SynchronizationSettingsScreen;
import org.jalmeno.yar.mandala.util.DateTimeFormatter;
import org.jalmeno.yar.mandala.util.SystemUtils;
import org.jalmeno.yar.mddsynclib.exception.InvalidRefreshTokenException;
import org.jalmeno.yar.mddsynclib.util.ContextDataEnum;
import org.jalmeno.yar.mddsynclib.util.ExceptionUtils;
import org.jalmeno.yar.mddsynclib.util.GoogleAnalyticsHelper;
import org.jalmeno.yar.mddsynclib.util.MDDEntityEnum;
import org.jalmeno.yar.mddsynclib.util.jsonconverter.JsonConverterFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Класс, выполняющий функции аутентификации и синхронизации приложения с MDD
 */
final public class MDDSynchronizer {
    // Synchronization process triggers
    public static final int APPLICATION_START = 1;
    public static final int WIFI_CONNECTED = 2;
    public static final int LOCAL_DATA_CHANGED = 3;
    public static final int ACCOUNT_SETUP = 4;
    /**
     * MANUAL_SYNC is the only trigger that startSynchronization lets through when automatic
     * synchronization is off. Each trigger value also ends up in the identification string built
     * by createAuthenticationRequest.
     */
    public static final int MANUAL_SYNC = 5;

    // Server paths
    public static final String MDD_OBJECT_PATH = "/v1/object/";

    public static final String ACTION_MDD_SYNCHRONIZATION_COMPLETED = "mddSynchronizationCompleted";

    public static final String KEY_GOOGLE_AUTH = "GoogleAuthorization";
    public static final String KEY_MDD_AUTH = "MDDAuthorization";
    public static final String KEY_TELEMED_MDD_AUTH = "TelemedMDDAuthorization";
    public static final String KEY_ACCOUNTS = "SynchronizationAccounts";

    /**
     * Every request body built here carries appName under this key next to the access token.
     */
    public final static String APP = "app";

    // Keys in JSONObjects for serialization to JSON
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_ID = "id";
    public static final String KEY_DELETE = "del";
    public static final String KEY_DOSYNC = "dosync";
    public static final String KEY_STATUS = "status";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_OVERLIMIT = "overlimit";
    public static final String KEY_EXTERNAL_ID = "external_id";
    public static final String KEY_SEQUENCE = "sequence";
    public static final String KEY_OBJECT = "object";
    public static final String KEY_COUNT = "count";
    public static final String KEY_OBJECTS = "objects";
    public static final String KEY_OFFSET = "offset";
    /**
     * Local row id column, used in the record tables and as the link column in the context data
     * table that points back to a record row.
     */
    public static final String KEY_LOCAL_ID = "_id";
    public static final String KEY_WEATHER = "weather";
    public static final String KEY_NAMESPACE = "namespace";
    public static final String KEY_CONTEXT = "context";
    /**
     * The context data table holds one row per record _id and type, with the type stored as
     * ContextDataEnum.toInt() and the number in the value column.
     */
    public static final String KEY_CONTEXT_DATA_TYPE = "type";
    public static final String KEY_CONTEXT_DATA_VALUE = "value";
    public static final String KEY_PASSWORD = "password";

    public static final String RESPONSE_ERROR_KEY = "error";

    // Keys for OAuth2 authorization data
    public final static String KEY_REFRESH_TOKEN = "refresh_token";
    public final static String KEY_ACCESS_TOKEN = "access_token";
    /**
     * Compared against the error field of a token response; a match is treated the same as an HTTP
     * 401.
     */
    public final static String INVALID_GRANT_ERROR = "invalid_grant";

    public static final String JSON = "application/json";
    /**
     * Boolean flag columns are matched through selection arguments, which are strings, so "1"
     * stands for a set flag in the dosync and del queries.
     */
    private static final String SQLITE_TRUE = "1";
    /**
     * Finds a local row by its server id and its owning local user, so the same server id under
     * another user never matches.
     */
    private static final String SELECTION_BY_EXTERNAL_ID_AND_USER = KEY_EXTERNAL_ID + "=? AND " + KEY_USER_ID + "=?";

    private final Context appContext;
    private final String appName;
    private final String serverAddress;
    private final AuthenticationDataSource authDataSource;
    private final DataSource[] dataSources;
    private final UserProfileToJSONConverter userProfileToJSONConverter;
    private final MDDServer mddServer;

    /**
     * Written by every feed page in updateLocalObjectsFromServer, including an empty one. It is
     * saved to the data source only after the paging loop ends, so it holds the sequence of the
     * last page fetched.
     */
    private int sequence;
    /**
     * Same role as sequence, but for the context feed. It is saved with saveContextDataSequence
     * after the context paging loop.
     */
    private int contextDataSequence;

    /**
     * Starts empty, and registerNotification sends whatever is stored at that moment, so
     * saveFirebaseToken has to be called first for a real token to reach the server.
     */
    private String firebaseToken;

    private final SystemUtils systemUtils;

    public MDDSynchronizer(Context context, String appName, AuthenticationDataSource authDataSource,
                           UserProfileToJSONConverter userProfileToJSONConverter, DataSource[] dataSources,
                           String serverAddress) {
        this.appContext = context;
        this.appName = appName;
        this.authDataSource = authDataSource;
        this.userProfileToJSONConverter = userProfileToJSONConverter;
        this.dataSources = dataSources;
        this.serverAddress = serverAddress;
        this.firebaseToken = "";
        this.systemUtils = new SystemUtils(context);

        // The Retrofit base URL is serverAddress, and the JSON converter makes each call's body()
        // a JSONObject. That body is null when the response is not successful, which is what the
        // null checks below rely on.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serverAddress)
                .addConverterFactory(JsonConverterFactory.create())
                .build();

        this.mddServer = retrofit.create(MDDServer.class);
    }

    /**
     * Getter for the current server address
     * @return the current server address
     */
    public String getServerAddress() {
        return serverAddress;
    }

    public Context getContext() {
        return appContext;
    }

    public AuthenticationDataSource getAuthDataSource() {
        return authDataSource;
    }

    public DataSource[] getDataSources() {
        return dataSources;
    }

    /**
     * Getter for mddServer
     * @return mddServer
     */
    MDDServer getMddServer() {
        return mddServer;
    }

    /**
     * Метод для сохранения токена FCM с целью дальнейшей регистрации
     * уведомления у клиента
     *
     * @param firebaseToken FCM токен
     */
    public void saveFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    /**
     * Runs on the AsyncTask executor. It fetches a fresh access token under the APPLICATION_START
     * trigger, which also rotates the stored refresh token, then posts this device's instance id
     * as owner_id together with the stored FCM token. JSON or I/O failures are reported to
     * analytics and not passed on to the caller.
     */
    public void registerNotification(){

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    try {
                        mddServer.registerNotification(
                                new JSONObject()
                                        .put(KEY_ACCESS_TOKEN, obtainAccessToken(APPLICATION_START))
                                        .put(APP, appName)
                                        .put(KEY_OBJECT, new JSONObject()
                                                .put("owner_id", systemUtils.getInstanceId())
                                                .put("fcm", firebaseToken))
                        ).execute();
                    } catch (JSONException | IOException e) {
                        GoogleAnalyticsHelper.sendCaughtException(appContext, e);
                    }


                }

            }
        });

    }

    /**
     * Asks the server to drop the notification registration keyed by this device's instance id.
     * The access token is requested under the MANUAL_SYNC trigger, and failures go only to
     * analytics.
     */
    public void deleteNotification(){
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    try {
                        mddServer.deleteNotification(systemUtils.getInstanceId(), obtainAccessToken(MANUAL_SYNC))
                                .execute();

                    } catch (IOException | JSONException e) {
                        GoogleAnalyticsHelper.sendCaughtException(appContext, e);
                    }
                }


            }
        });

    }


    /**
     * Creates asynchronous authorization task for Telemed
     *
     * @param activity             current Activity
     * @param login                user's login
     * @param password             user's password
     * @param requestResultHandler callback for authentication
     */
    public void startTelemedAuthorization(Activity activity, String login, String password,
                                          MDDRequestResultHandler requestResultHandler) {
        new TelemedAuthorizationAsyncTask(this, activity, requestResultHandler).execute(login, password);
    }

    /**
     * Creates asynchronous authorization task for User google account
     *
     * @param activity                     current Activity
     * @param offerToChangeAccount  true if user could change his google account
     * @param selectedAccountLogin  current selected google account
     * @param requestResultCallback callback for authentication
     */
    public void startGoogleAuthorization(Activity activity, boolean offerToChangeAccount, String selectedAccountLogin,
                                         MDDRequestResultHandler requestResultCallback) {
        new GoogleAuthorizationAsyncTask(this, activity, offerToChangeAccount, requestResultCallback)
                .execute(selectedAccountLogin);
    }

    /**
     * Creates an asynchronous task for retrieving google authorization data.
     */
    public void startGoogleReauthorization(Activity activity) {
        // When the device has at least one Google account, Google authorization reruns for the
        // currently stored login, with account switching off and no result handler. Otherwise the
        // user is sent to the synchronization settings screen and shown a toast. If there are no
        // accounts and no activity, nothing happens.
        AccountManager accountManager = AccountManager.get(appContext);

        @SuppressWarnings("deprecation") Account[] accounts =
            accountManager.getAccountsByType("com.google");

        if (accounts.length > 0) {
            startGoogleAuthorization(activity, false, authDataSource.getCurrentAccountLogin(),
                                     null);
        } else if (activity != null){
            Flow.get(activity).set(new SynchronizationSettingsScreen());

            Toast.makeText(activity, R.string.re_authorization, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Creates asynchronous login task for User MDD account
     *
     * @param activity             current Activity
     * @param progressDialog       progress dialog to hide after authentication complete
     * @param login                user's login
     * @param password             user's password
     * @param requestResultHandler callback for authentication
     */
    public void startMDDAuthorization(Activity activity, DialogInterface progressDialog,
                                      String login, String password, MDDRequestResultHandler requestResultHandler) {
        new MDDAuthorizationAsyncTask(this, activity, progressDialog, requestResultHandler)
                .execute(login, password);
    }

    /**
     * Creates asynchronous registration task for User MDD account
     *
     * @param activity             current Activity
     * @param progressDialog       progress dialog to hide after authentication complete
     * @param login                user's login
     * @param password             user's password
     * @param requestResultHandler callback for authentication
     */
    public void startMDDRegistration(Activity activity, DialogInterface progressDialog,
                                     String login, String password, MDDRequestResultHandler requestResultHandler) {
        new MDDRegistrationAsyncTask(this, activity, progressDialog, requestResultHandler)
                .execute(login, password);
    }

    /**
     * Creates asynchronous task to request password reset on server
     *
     * @param activity             current Activity
     * @param email                user's email for get link to reset password
     * @param requestResultHandler callback for authentication
     */
    public void startMDDPasswordResetting(Activity activity, String email,
                                          MDDRequestResultHandler requestResultHandler) {
        new MDDResetPasswordAsyncTask(this, activity, requestResultHandler)
                .execute(email);
    }

    /**
     * Creates asynchronous synchronization task
     *
     * @param activity current Activity
     * @param trigger  synchronization trigger
     * @param entities objects to synchronize
     */
    public void startSynchronization(Activity activity, int trigger, MDDEntityEnum[] entities) {
        // Nothing starts unless automatic sync is enabled or the trigger is MANUAL_SYNC. Even
        // then, the task is created only when a refresh token is stored, because every sync begins
        // by trading that token for an access token.
        if (authDataSource.isAutomaticSynchronizationEnabled() || trigger == MANUAL_SYNC) {
            if(authDataSource.getRefreshToken() != null){
                new SynchronizationAsyncTask(this, activity, trigger, entities).execute();
            }
        }
    }

    public void startSynchronization(Activity activity, int trigger, MDDEntityEnum entity){
        // Convenience overload that wraps one entity in a one-element array. It follows the same
        // trigger and refresh-token checks.
        startSynchronization(activity, trigger, new MDDEntityEnum[]{entity});
    }

    public void synchronize(int userLocalId, int trigger, MDDEntityEnum[] entities) throws IOException, JSONException {
        // One access token serves every request in this run. The call happens before the entity
        // checks, so even a run that ends up doing nothing still refreshes and saves the refresh
        // token.
        String accessToken = obtainAccessToken(trigger);

        // Either OBJECT or SCHEDULE starts record sync for every configured data source, whatever
        // their own entity types. For example, entities {SCHEDULE} still walks all data sources.
        if (Arrays.asList(entities).contains(MDDEntityEnum.OBJECT) || Arrays.asList(entities).contains(MDDEntityEnum.SCHEDULE)) {
            synchronizeRecords(accessToken, userLocalId);
        }

        // With no profile converter, PROFILE is ignored. A call with only {PROFILE} and a null
        // converter then does nothing beyond the token exchange.
        if (Arrays.asList(entities).contains(MDDEntityEnum.PROFILE) && userProfileToJSONConverter != null) {
            synchronizeProfile(accessToken);
        }
    }

    private void synchronizeRecords(String accessToken, int userLocalId) throws IOException, JSONException {
        // Per data source, server changes are pulled first, then local deletions, inserts and
        // updates are pushed. Rows written by the pull get dosync and del cleared in
        // makeContentValuesFromJSON, so the push steps do not send them back. Any exception stops
        // the loop, and later data sources wait for the next run.
        for (DataSource dataSource : dataSources) {
            updateLocalMeasurementsAndContextDataFromServer(dataSource, accessToken, userLocalId);
            removeLocalObjects(dataSource, accessToken, userLocalId);
            sendLocalObjectsToServer(dataSource, accessToken, userLocalId);
            updateObjectsToServer(dataSource, accessToken, userLocalId);
        }
    }

    private void synchronizeProfile(String accessToken) throws IOException, JSONException {
        // The request carries only the access token. A missing body, meaning an unsuccessful
        // response, ends the sync with an exception built from the response.
        final Response<JSONObject> response = mddServer.retrieveProfile(accessToken).execute();
        if (response.body() == null) throw ExceptionUtils.createExceptionFromBadServerResponse(response);
        // The profile sits in the response under the name of the PROFILE entity.
        final JSONObject userProfileJSON = response.body().getJSONObject(MDDEntityEnum.PROFILE.toString());
        // The server copy wins only if it is newer than the local one
        if (userProfileJSON.has(KEY_TIMESTAMP)
                && DateTimeFormatter.mddStringToDateTime(userProfileJSON.optString(KEY_TIMESTAMP))
                .isAfter(userProfileToJSONConverter.getTimestamp())) {
            userProfileToJSONConverter.loadPreferencesFromJSON(userProfileJSON);
        } else {
            // This branch covers a server profile with no timestamp or one that is not strictly
            // newer, equal timestamps included. In that case the local preferences are serialized
            // and sent, and the server's copy is not applied.
            final JSONObject serverRequest = new JSONObject()
                    .put(KEY_ACCESS_TOKEN, accessToken)
                    .put(APP, appName)
                    .put(MDDEntityEnum.PROFILE.toString(), userProfileToJSONConverter.savePreferencesToJSON());
            mddServer.sendProfile(serverRequest).execute();
        }
    }

    private void updateLocalMeasurementsAndContextDataFromServer(DataSource dataSource, String accessToken, int userLocalId)
            throws IOException, JSONException {
        // Paging loop. -1 marks the first call, which asks for offset 0, and each call returns the
        // next offset or -1 when there are no more pages. For example, a first page answering
        // offset 0 and overlimit 50 leads to a second call at offset 50.
        for (int offset = updateLocalObjectsFromServer(dataSource, accessToken, userLocalId, -1);
             offset != -1; offset = updateLocalObjectsFromServer(dataSource, accessToken, userLocalId, offset)) {
            // Do nothing
        }
        // Saves the sequence from the last page so the next run's feed request starts after it.
        dataSource.saveSequence(sequence);

        // Schedule data sources have no context feed, so their sync stops after the record feed.
        if(dataSource.getMDDEntityType().equals(MDDEntityEnum.SCHEDULE)){
            return;
        }

        for (int offset = updateLocalContextDataFromServer(dataSource, accessToken, userLocalId, -1);
             offset != -1; offset = updateLocalContextDataFromServer(dataSource, accessToken, userLocalId, offset)) {
            // Do nothing
        }
        dataSource.saveContextDataSequence(contextDataSequence);
    }

    private int updateLocalContextDataFromServer(DataSource dataSource, String accessToken, int userLocalId, int offset)
            throws IOException, JSONException {
        // The context feed always uses the OBJECT retrieve path with "contextfeed", whatever the
        // data source type, and asks from the data source's saved context sequence.
        final Response<JSONObject> response = mddServer.retrieveRecords(MDDEntityEnum.OBJECT.getRequestRetrievePath(),
                "contextfeed", accessToken, dataSource.getContextDataSequence(), appName, offset == -1 ? 0 : offset).execute();
        final JSONObject responseJSON = response.body();
        if (responseJSON == null) throw ExceptionUtils.createExceptionFromBadServerResponse(response);
        // The sequence is stored before the count check, so an empty page still moves
        // contextDataSequence to the server's value.
        contextDataSequence = responseJSON.getInt(KEY_SEQUENCE);

        if (responseJSON.getInt(KEY_COUNT) == 0)
            return -1;

        JSONArray objects = responseJSON.getJSONArray(KEY_OBJECTS);

        for (int i = 0; i < objects.length(); ++i) {
            JSONObject context = objects.getJSONObject(i);
            updateLocalContextData(dataSource, context, userLocalId);
        }

        // The next page starts at offset plus overlimit when the server reports overlimit;
        // otherwise paging ends. For example, offset 100 and overlimit 50 give 150.
        return responseJSON.has(KEY_OVERLIMIT) ? responseJSON.getInt(KEY_OFFSET) + responseJSON.getInt(KEY_OVERLIMIT) : -1;
    }

    private void updateLocalContextData(DataSource dataSource, JSONObject object, int userLocalId)
            throws JSONException {
        // Only weather context is applied. Objects without a context block, or with context but no
        // weather entry, leave local data unchanged.
        if (!object.has(KEY_CONTEXT) || !object.getJSONObject(KEY_CONTEXT).has(KEY_WEATHER)) {
            return;
        }

        ContentResolver contentResolver = appContext.getContentResolver();
        // Context data attaches to an existing local record, so a server object with no matching
        // local row for this user is skipped. The cursor is closed on that path as well.
        Cursor measurementExternalIdCursor = contentResolver.query(dataSource.getContentProviderUri(),
                new String[] {KEY_LOCAL_ID}, SELECTION_BY_EXTERNAL_ID_AND_USER,
                new String[] {object.getString(KEY_ID), String.valueOf(userLocalId)}, null);
        if (measurementExternalIdCursor == null || measurementExternalIdCursor.getCount() == 0) {
            if (measurementExternalIdCursor != null) measurementExternalIdCursor.close();
            return;
        }
        measurementExternalIdCursor.moveToFirst();
        int localId = measurementExternalIdCursor.getInt(0);
        measurementExternalIdCursor.close();

        JSONObject weatherData = object.getJSONObject(KEY_CONTEXT).getJSONObject(KEY_WEATHER);
        // Only weather keys named by ContextDataEnum are read, and each one found is stored as a
        // double. Unknown keys in the weather object are ignored.
        for(ContextDataEnum contextDataEnum : ContextDataEnum.values()) {
            if(weatherData.has(contextDataEnum.toString())) {
                double value = weatherData.getDouble(contextDataEnum.toString());
                updateLocalWeatherData(dataSource, localId, contextDataEnum, value);
            }
        }
    }

    private void updateLocalWeatherData(DataSource dataSource, int localId, ContextDataEnum contextDataEnum,
                                        double value) {
        ContentResolver contentResolver = appContext.getContentResolver();
        // COUNT(*) on (_id, type) decides between insert and update, so each record keeps at most
        // one value per context type from this path.
        Cursor alreadyExists = contentResolver.query(dataSource.getContextDataUri(), new String[]{"COUNT(*)"},
                KEY_LOCAL_ID + "=? AND " + KEY_CONTEXT_DATA_TYPE + "=?",
                new String[]{String.valueOf(localId), String.valueOf(contextDataEnum.toInt())}, null);
        alreadyExists.moveToFirst();

        ContentValues contextData = new ContentValues();
        contextData.put(KEY_CONTEXT_DATA_VALUE, value);

        // A new row needs the link columns; an update changes only the value and matches by the
        // same pair.
        if (alreadyExists.getInt(0) == 0) {
            contextData.put(KEY_LOCAL_ID, localId);
            contextData.put(KEY_CONTEXT_DATA_TYPE, contextDataEnum.toInt());
            contentResolver.insert(dataSource.getContextDataUri(), contextData);
        } else {
            contentResolver.update(dataSource.getContextDataUri(), contextData,
                    KEY_LOCAL_ID + "=? AND " + KEY_CONTEXT_DATA_TYPE + "=?",
                    new String[]{String.valueOf(localId), String.valueOf(contextDataEnum.toInt())});
        }
        alreadyExists.close();
    }

    /**
     * Fetches one page of the record feed for this data source's entity type, starting after its
     * saved sequence. It applies each object through updateLocalObject and returns the next
     * offset, or -1 when paging is done, exactly like the context feed version.
     */
    private int updateLocalObjectsFromServer(DataSource dataSource, String accessToken, int userLocalId, int offset) throws IOException, JSONException {
        final Response<JSONObject> response = mddServer.retrieveRecords(
                dataSource.getMDDEntityType().getRequestRetrievePath(),
                "feed",
                accessToken,
                dataSource.getSequence(),
                appName,
                offset == -1 ? 0 : offset
        ).execute();
        final JSONObject responseJSON = response.body();
        if (responseJSON == null) throw ExceptionUtils.createExceptionFromBadServerResponse(response);
        // Stored before the empty-page check, so the sequence advances even when the server
        // returns no objects.
        sequence = responseJSON.getInt(KEY_SEQUENCE);

        if (responseJSON.getInt(KEY_COUNT) == 0) {
            return -1;
        }

        // The array key depends on the entity type, through getRetrievedDataType, not the fixed
        // "objects" key used by the context feed.
        final JSONArray objects = responseJSON.getJSONArray(dataSource.getMDDEntityType().getRetrievedDataType());

        for (int i = 0; i < objects.length(); ++i) {
            updateLocalObject(dataSource, objects.getJSONObject(i), userLocalId);
        }

        return responseJSON.has(KEY_OVERLIMIT)
                ? (responseJSON.getInt(KEY_OFFSET) + responseJSON.getInt(KEY_OVERLIMIT))
                : -1;
    }

    /**
     * Pushes rows that already have a server id and are flagged dosync for this user. After each
     * successful update, dosync is cleared on that row by its local _id.
     */
    private void updateObjectsToServer(DataSource dataSource, String accessToken, int userLocalId)
            throws IOException, JSONException {
        Cursor cursor = appContext.getContentResolver().query(dataSource.getContentProviderUri(), null,
                KEY_EXTERNAL_ID + " IS NOT NULL AND " + KEY_USER_ID + "=? AND " + KEY_DOSYNC + "=?",
                new String[]{String.valueOf(userLocalId), SQLITE_TRUE}, null);
        if (cursor == null) return;
        try {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                // updateObjectOnServer throws on a bad response, so this row keeps dosync set and
                // is sent again on the next run.
                updateObjectOnServer(dataSource, accessToken, cursor);

                ContentValues contentValues = new ContentValues();
                contentValues.put(KEY_DOSYNC, false);

                // The row is found again by _id. If the cursor has no _id column, the flag is left
                // set and the row is sent again on the next run.
                int cursorIndex = cursor.getColumnIndex(KEY_LOCAL_ID);
                if (cursorIndex >= 0) {
                    appContext.getContentResolver().update(dataSource.getContentProviderUri(), contentValues,
                            KEY_LOCAL_ID + "=?", new String[]{cursor.getString(cursorIndex)});
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Sends one changed row as an update addressed by its server id. The record is built with
     * updateRequest true and wrapped under the entity type name, next to the token and app name.
     */
    private void updateObjectOnServer(DataSource dataSource, String accessToken, Cursor cursor)
            throws JSONException, IOException {
        final JSONObject serverRequest = new JSONObject()
                .put(KEY_ACCESS_TOKEN, accessToken)
                .put(APP, appName)
                .put(dataSource.getMDDEntityType().toString(), createRecordJSONObject(dataSource, cursor, true));

        Response<JSONObject> response;
        int cursorIndex = cursor.getColumnIndex(KEY_EXTERNAL_ID);
        if (cursorIndex < 0) {
            // Without the server id column, no update path can be built, so this is raised as an
            // I/O failure and ends the sync run.
            throw new IOException("KEY_EXTERNAL_ID index less than 0! Cannot update the object on server.");
        }

        response = mddServer.updateRecord(dataSource.getMDDEntityType().toString(),
                cursor.getString(cursorIndex), serverRequest).execute();

        JSONObject responseJSON = response.body();
        // A response without a body ends the run, so the caller keeps dosync for this row.
        if (responseJSON == null) {
            throw ExceptionUtils.createExceptionFromBadServerResponse(response);
        }
        // The server answers with the stored object, and its sequence becomes the data source's
        // saved sequence.
        dataSource.saveSequence(responseJSON.getJSONObject(KEY_OBJECT).getInt(KEY_SEQUENCE));
    }

    /**
     * Returns the row's timestamp with a UTC offset suffix, or an empty string when the cursor has
     * no timestamp column. If the last six characters are not already an offset such as "+03:00"
     * or "-05:30", the device's current offset is appended. That offset is the one in effect now,
     * not at the time the row was written.
     */
    private String retrieveTimestampWithTimezoneFromCursor(Cursor cursor) {
        int cursorIndex = cursor.getColumnIndex(KEY_TIMESTAMP);

        if (cursorIndex < 0) {
            return "";
        }

        String timestamp = cursor.getString(cursorIndex);
        String zoneString = new SimpleDateFormat("Z", Locale.US).format(System.currentTimeMillis());
        // SimpleDateFormat "Z" yields a compact offset such as "+0300". Inserting a colon after
        // the sign and hour digits gives "+03:00", the form the check below looks for.
        zoneString = zoneString.substring(0, 3) + ":" + zoneString.substring(3);

        if (!timestamp.substring(timestamp.length() - 6).matches("[+-][0-9]{2}:[0-9]{2}")) {
            timestamp += zoneString;
        }

        return timestamp;
    }

    /**
     * Pushes rows that have no server id yet and are flagged dosync for this user. Each successful
     * insert stores the returned server id and clears dosync, so later runs treat the row as an
     * update target or deletion candidate instead of inserting it again.
     */
    private void sendLocalObjectsToServer(DataSource dataSource, String accessToken, int userLocalId)
            throws IOException, JSONException {
        Cursor cursor = appContext.getContentResolver().query(dataSource.getContentProviderUri(),
                null, KEY_EXTERNAL_ID + " IS NULL AND " + KEY_USER_ID + "=? AND " + KEY_DOSYNC + "=?",
                new String[]{String.valueOf(userLocalId), SQLITE_TRUE}, null);
        if (cursor == null) return;
        try {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                // A failed insert throws before the local update, so the row keeps a null server
                // id and is inserted again on the next run.
                String externalId = insertObjectToServer(dataSource, accessToken, cursor);

                ContentValues contentValues = new ContentValues();
                contentValues.put(KEY_EXTERNAL_ID, externalId);
                contentValues.put(KEY_DOSYNC, false);

                int cursorIndex = cursor.getColumnIndex(KEY_LOCAL_ID);
                if (cursorIndex >= 0) {
                    appContext.getContentResolver().update(
                            dataSource.getContentProviderUri(),
                            contentValues,
                            KEY_LOCAL_ID + "=?",
                            new String[]{cursor.getString(cursorIndex)});
                }

            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Creates the row on the server and returns the new object's server id. The record is built
     * with updateRequest false, and the response object's sequence is saved to the data source.
     */
    private String insertObjectToServer(DataSource dataSource, String accessToken, Cursor cursor)
            throws JSONException, IOException {
        final JSONObject serverRequest = new JSONObject()
                .put(KEY_ACCESS_TOKEN, accessToken)
                .put(APP, appName)
                .put(dataSource.getMDDEntityType().toString(), createRecordJSONObject(dataSource, cursor, false));
        final Response<JSONObject> response = mddServer.insertRecord(dataSource.getMDDEntityType().toString(), serverRequest).execute();
        final JSONObject responseJSON = response.body();
        if (responseJSON == null) {
            throw ExceptionUtils.createExceptionFromBadServerResponse(response);
        }
        dataSource.saveSequence(responseJSON.getJSONObject(KEY_OBJECT).getInt(KEY_SEQUENCE));

        return responseJSON.getJSONObject(KEY_OBJECT).getString(KEY_ID);
    }

    /**
     * Collects the context data rows linked to the cursor's current record. It maps each stored
     * type number to its ContextDataEnum name and each value to its string form, so a stored
     * weather value goes out as a string.
     */
    private JSONObject createContextDataJsonObject(DataSource dataSource, Cursor cursor) throws JSONException {
        int localIdIndex = cursor.getColumnIndex(KEY_LOCAL_ID);
        // With no _id column, there is nothing to link context rows to, and an empty object is
        // sent.
        if(localIdIndex < 0) {
            return new JSONObject();
        }

        Cursor contextDataCursor = appContext.getContentResolver().query(dataSource.getContextDataUri(),
                new String[]{KEY_CONTEXT_DATA_TYPE, KEY_CONTEXT_DATA_VALUE}, KEY_LOCAL_ID + "=?",
                new String[]{String.valueOf(cursor.getInt(localIdIndex))}, null);
        JSONObject contextData = new JSONObject();

        for(contextDataCursor.moveToFirst(); !contextDataCursor.isAfterLast(); contextDataCursor.moveToNext()) {
            int typeIndex = contextDataCursor.getColumnIndex(KEY_CONTEXT_DATA_TYPE);
            int valueIndex = contextDataCursor.getColumnIndex(KEY_CONTEXT_DATA_VALUE);

            contextData.put(ContextDataEnum.fromInt(contextDataCursor.getInt(typeIndex)).toString(),
                    contextDataCursor.getString(valueIndex));
        }

        contextDataCursor.close();
        return contextData;
    }

    /**
     * The data source serializes its own columns first. Then timestamp, user_id and external_id
     * are written on top, which replaces any value the data source set under those keys. user_id
     * and external_id are added only when the cursor has those columns.
     */
    private JSONObject createRecordJSONObject(DataSource dataSource, Cursor cursor, boolean updateRequest) throws JSONException {
        int user_idCursorIndex = cursor.getColumnIndex(KEY_USER_ID);
        int external_idCursorIndex = cursor.getColumnIndex(KEY_EXTERNAL_ID);

        JSONObject recordJSON = dataSource.dataByCursorToJSON(cursor, updateRequest)
                .put(KEY_TIMESTAMP, retrieveTimestampWithTimezoneFromCursor(cursor));

        if (user_idCursorIndex >= 0) {
            recordJSON.put(KEY_USER_ID, cursor.getInt(user_idCursorIndex));
        }

        if (external_idCursorIndex >= 0) {
            recordJSON.put(KEY_EXTERNAL_ID, cursor.getString(external_idCursorIndex));
        }

        // Only OBJECT records carry a context block; other entity types are sent without one.
        if (dataSource.getMDDEntityType().equals(MDDEntityEnum.OBJECT)) {
            recordJSON.put(KEY_CONTEXT, createContextDataJsonObject(dataSource, cursor));
        }

        return recordJSON;
    }

    /**
     * Handles rows flagged del that already have a server id. Flagged rows that were never
     * uploaded have no server id, so this query never picks them up.
     */
    private void removeLocalObjects(DataSource dataSource, String accessToken, int userLocalId)
            throws IOException, JSONException {
        String[] projection = {KEY_EXTERNAL_ID};
        Cursor cursor = appContext.getContentResolver().query(dataSource.getContentProviderUri(), projection,
                KEY_EXTERNAL_ID + " IS NOT NULL AND " + KEY_USER_ID + "=? AND " + KEY_DELETE + "=?",
                new String[]{String.valueOf(userLocalId), SQLITE_TRUE}, null);
        if (cursor == null) return;
        try {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                // The projection holds only the server id column, so it is column 0.
                String externalId = cursor.getString(0);
                final Response<JSONObject> response = mddServer.deleteRecord(
                        dataSource.getMDDEntityType().toString(), externalId, accessToken).execute();
                // The local row is deleted only after the server delete succeeds; a response
                // without a body ends the run, and the next run sends the deletion again.
                if (response.body() == null) throw ExceptionUtils.createExceptionFromBadServerResponse(response);
                // The deletion response also carries the object's sequence, which is saved before
                // the local row is removed.
                dataSource.saveSequence(response.body().getJSONObject(KEY_OBJECT).getInt(KEY_SEQUENCE));
                appContext.getContentResolver().delete(dataSource.getContentProviderUri(),
                        SELECTION_BY_EXTERNAL_ID_AND_USER,
                        new String[]{externalId, String.valueOf(userLocalId)});
            }
        } finally {
            cursor.close();
        }
    }

    private void updateLocalObject(DataSource dataSource, JSONObject object, int userLocalId)
            throws JSONException {
        // Запись на сервере удалена - удаляем данную запись на клиенте
        if (object.has(KEY_STATUS) && object.getString(KEY_STATUS).equals("deleted")) {
            deleteLocalMeasurement(dataSource, object.getString(KEY_ID), userLocalId);
            return;
        }

        // Сервер представил нам запись вообще из другого приложения
        if (object.has(KEY_NAMESPACE) && !object.optString(KEY_NAMESPACE).equals(dataSource.getNamespace())) {
            return;
        }

        // Upsert keyed by server id and local user. A matching row is overwritten with the
        // server's values, and dosync and del are cleared, which drops any pending local edit to
        // that row.
        ContentResolver contentResolver = appContext.getContentResolver();
        Cursor alreadyExists = contentResolver.query(dataSource.getContentProviderUri(), new String[]{"COUNT(*)"},
                SELECTION_BY_EXTERNAL_ID_AND_USER,
                new String[]{object.getString(KEY_ID), String.valueOf(userLocalId)}, null);
        alreadyExists.moveToFirst();

        ContentValues contentValues;
        try {
            contentValues = makeContentValuesFromJSON(dataSource, object, userLocalId);
        } catch (JSONException ignored) {
            alreadyExists.close();
            return; // Malformed record is skipped
        }
        // The count comes from the COUNT(*) projection, so zero means the server object is new to
        // this device and user.
        if (alreadyExists.getInt(0) == 0) {
            contentResolver.insert(dataSource.getContentProviderUri(), contentValues);
        } else {
            contentResolver.update(dataSource.getContentProviderUri(), contentValues,
                    KEY_EXTERNAL_ID + "=? AND " + KEY_USER_ID + "=?",
                    new String[]{object.getString(KEY_ID), String.valueOf(userLocalId)});
        }
        alreadyExists.close();
    }

    /**
     * Deletes by server id and user, so an id with no local row deletes nothing.
     */
    private void deleteLocalMeasurement(DataSource dataSource, String external_id, int userLocalId) throws JSONException {
        appContext.getContentResolver().delete(dataSource.getContentProviderUri(), SELECTION_BY_EXTERNAL_ID_AND_USER,
                new String[]{external_id, String.valueOf(userLocalId)});
    }

    /**
     * The data source turns the server object into column values, then the shared columns are set
     * here. Clearing dosync and del keeps pulled rows out of the push steps. A missing id or
     * timestamp throws JSONException, which updateLocalObject catches to skip the object.
     */
    private ContentValues makeContentValuesFromJSON(DataSource dataSource, JSONObject object, int userLocalId) throws JSONException {
        ContentValues contentValues = dataSource.jsonToContentValues(object);
        contentValues.put(KEY_EXTERNAL_ID, object.getString(KEY_ID));
        contentValues.put(KEY_TIMESTAMP, object.getString(KEY_TIMESTAMP));
        contentValues.put(KEY_USER_ID, userLocalId);
        contentValues.put(KEY_DOSYNC, false);
        contentValues.put(KEY_DELETE, false);

        return contentValues;
    }

    /**
     * Trades the stored refresh token for an access token. HTTP 401, or an error body of
     * invalid_grant, becomes InvalidRefreshTokenException. Any other bodiless response becomes the
     * exception built by ExceptionUtils.
     */
    protected String obtainAccessToken(int trigger) throws IOException, JSONException {
        Response<JSONObject> response = createAuthenticationRequest(trigger);

        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            throw new InvalidRefreshTokenException();
        }

        JSONObject responseJSON = response.body();
        if (responseJSON == null) {
            throw ExceptionUtils.createExceptionFromBadServerResponse(response);
        }
        if (responseJSON.has(RESPONSE_ERROR_KEY) && responseJSON.getString(RESPONSE_ERROR_KEY).equals(INVALID_GRANT_ERROR)) {
            throw new InvalidRefreshTokenException();
        }

        // The response's refresh token replaces the stored one before the access token is
        // returned, so the next exchange uses the new token. If either key is missing, a
        // JSONException is thrown. A missing refresh token means nothing is saved.
        authDataSource.saveRefreshToken(responseJSON.getString(KEY_REFRESH_TOKEN));
        return responseJSON.getString(KEY_ACCESS_TOKEN);
    }

    private Response<JSONObject> createAuthenticationRequest(int trigger) throws IOException {
        // "none" is sent when the package info cannot be read.
        String version = "none";
        try {
            version = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | UnsupportedOperationException ignored) {
        }

        // A refresh_token grant carrying the client credentials. Guava's ImmutableMap rejects null
        // values, which is why a missing refresh token is sent as an empty string.
        final Map<String, String> map = ImmutableMap.of(
                "grant_type", "refresh_token",
                "client_id", authDataSource.getClientId(),
                "client_secret", authDataSource.getClientSecret(),
                KEY_REFRESH_TOKEN, authDataSource.getRefreshToken() == null ? "" : authDataSource.getRefreshToken()
        );

        // The first argument joins the client id, trigger and app version with semicolons, leaving
        // an empty field between trigger and version. For example, client id "abc", trigger
        // MANUAL_SYNC and an unreadable version give "abc;5;;none".
        return mddServer.authenticate(authDataSource.getClientId() +
                ";" + trigger + ";;" + version, map).execute();
    }
}
