/*
 * Signs in with a Telemed login and password. authorize sends a password-grant request with the
 * app's client id and secret through the MDD server. It returns the refresh token from a
 * successful answer, or null otherwise. Each failure becomes one progress message for the user,
 * and caught exceptions are also sent to Google Analytics.
 */
package org.jalmeno.yar.mddsynclib.core;

import android.app.Activity;

import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mddsynclib.util.GoogleAnalyticsHelper;
import org.json.JSONException;

/**
 * Login with a Telemed login and password through the password grant. Unlike the MDD login it
 * starts no synchronization afterwards.
 */
public class TelemedAuthorizationAsyncTask extends AuthorizationAsyncTask {

    public TelemedAuthorizationAsyncTask(MDDSynchronizer synchronizer, Activity activity,
                                         MDDRequestResultHandler authorizationResultHandler) {
        super(synchronizer, activity, MDDSynchronizer.KEY_TELEMED_MDD_AUTH, authorizationResultHandler);
    }

    @Override
    protected String authorize(String... params) {
        try {
            // params[0] is the login and params[1] the password. The login is stored before the
            // request, so it is set even when authorization fails.
            setLoginName(params[0]);
            authResponse = synchronizer.getMddServer().authenticate(ImmutableMap.of(
                    "grant_type", "password",
                    "client_id", synchronizer.getAuthDataSource().getClientId(),
                    "client_secret", synchronizer.getAuthDataSource().getClientSecret(),
                    "username", params[0],
                    "password", params[1])).execute();
            if (authResponse.code() == HttpURLConnection.HTTP_OK) {
                // If a 200 answer lacks the refresh token key, getString throws a JSONException,
                // which ends in the wrong-answer message below.
                return authResponse.body().getString(MDDSynchronizer.KEY_REFRESH_TOKEN);
            }
            // Any other status code is reported as an unknown user or a wrong password, and null
            // is returned.
            publishProgress(R.string.no_such_user_or_wrong_password);
        } catch (IOException e) {
            GoogleAnalyticsHelper.sendCaughtException(synchronizer.getContext(), e);
            publishProgress(R.string.send_request_issue);
        } catch (JSONException | JsonParseException e) {
            GoogleAnalyticsHelper.sendCaughtException(synchronizer.getContext(), e);
            publishProgress(R.string.wrong_server_answer_issue);
        }
        return null;
    }
}
