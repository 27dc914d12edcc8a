/*
 * Signs in with a login and password by sending them, along with the app's client id and secret,
 * as a password-grant request, and returns the refresh token from a 200 reply. The reply is kept
 * in authResponse, so the result handler receives it even when sign-in fails. A 401 shows a
 * wrong-credentials toast, and any other status returns null without a message. onPostExecute
 * closes the caller's dialog only on success, leaving it open so the user can try again.
 */
package org.jalmeno.yar.mddsynclib.core;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.Map;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mddsynclib.util.GoogleAnalyticsHelper;
import org.json.JSONException;

public class MDDAuthorizationAsyncTask extends AuthorizationAsyncTask {
    private final DialogInterface dialog;

    public MDDAuthorizationAsyncTask(MDDSynchronizer synchronizer, Activity activity, DialogInterface dialog,
                                     MDDRequestResultHandler authorizationRequestResultHandler) {
        super(synchronizer, activity, MDDSynchronizer.KEY_MDD_AUTH, authorizationRequestResultHandler);
        this.dialog = dialog;
    }

    @Override
    protected String authorize(String... params) {
        try {
            // Set before the request so that completeAuthorization can compare it with the stored
            // account login.
            setLoginName(params[0]);
            authResponse = synchronizer.getMddServer().authenticate(createAuthenticationMap(params[0], params[1])).execute();
            if (authResponse.code() == HttpURLConnection.HTTP_OK) {
                // A 200 reply that lacks the refresh-token key throws JSONException, which is
                // reported as a wrong-answer toast.
                return authResponse.body().getString(MDDSynchronizer.KEY_REFRESH_TOKEN);
            } else if (authResponse.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                publishProgress(R.string.no_such_user_or_wrong_password);
            }

        } catch (UnsupportedEncodingException e) {
            GoogleAnalyticsHelper.sendCaughtException(synchronizer.getContext(), e);
            e.printStackTrace();
        } catch (IOException e) {
            GoogleAnalyticsHelper.sendCaughtException(synchronizer.getContext(), e);
            publishProgress(R.string.send_request_issue);
        } catch (JSONException | JsonParseException e) {
            GoogleAnalyticsHelper.sendCaughtException(synchronizer.getContext(), e);
            publishProgress(R.string.wrong_server_answer_issue);
        }
        return null;
    }

    private Map<String, String> createAuthenticationMap(String login, String password) {
        return ImmutableMap.of(
                "grant_type", "password",
                "client_id", synchronizer.getAuthDataSource().getClientId(),
                "client_secret", synchronizer.getAuthDataSource().getClientSecret(),
                "username", login,
                "password", password);
    }

    @Override
    protected void onPostExecute(String refreshToken) {
        super.onPostExecute(refreshToken);
        // This runs after the base class has stored the token and notified the handler, so the
        // dialog closes last.
        if (refreshToken != null && dialog != null) {
            dialog.dismiss();
        }
    }


}
