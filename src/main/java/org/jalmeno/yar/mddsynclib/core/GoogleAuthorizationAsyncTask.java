/*
 * Signs in through Google and exchanges the Google ID token for a refresh token from the server.
 * In authorization-code mode, params[0] is a code: it is traded at the server for an ID token, and
 * the account info then supplies the email used as login name. Otherwise params[0] is an account
 * name, and GoogleAuthUtil issues the token for a server-audience scope. Most errors become toasts
 * through publishProgress, a Play Services availability problem becomes an error dialog, and a
 * recoverable auth error launches its resolution intent.
 */
package org.jalmeno.yar.mddsynclib.core;

import android.app.Activity;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.Map;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mddsynclib.util.ExceptionUtils;
import org.jalmeno.yar.mddsynclib.util.GoogleAnalyticsHelper;
import org.jalmeno.yar.mddsynclib.util.MDDAuthEndpointEnum;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class GoogleAuthorizationAsyncTask extends AuthorizationAsyncTask {
	private static final String ID_TOKEN = "id_token";
	public static final String REDIRECT_URI = "http://localhost";
	public static final String MDD_SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";

	private final boolean withAuthorizationCode;

	public GoogleAuthorizationAsyncTask(MDDSynchronizer synchronizer, Activity activity, boolean withAuthorizationCode, MDDRequestResultHandler authorizationResultHandler) {
		super(synchronizer, activity, MDDSynchronizer.KEY_GOOGLE_AUTH, authorizationResultHandler);
		this.withAuthorizationCode = withAuthorizationCode;
	}


	@Override
	protected String authorize(String... params) {
		try {
			// A null ID token skips the exchange and falls through to return null.
			String googleIdToken = retrieveGoogleIdToken(params[0]);
			if (googleIdToken != null) {
				return retrieveMDDRefreshToken(googleIdToken);
			}
		} catch (GooglePlayServicesAvailabilityException e) {
			GoogleAnalyticsHelper.sendCaughtException(synchronizer.getContext(), e);
			// The extra 0 makes two values, which onProgressUpdate reads as a connection status
			// code for an error dialog rather than as a string resource id.
			publishProgress(e.getConnectionStatusCode(), 0);
		} catch (UserRecoverableAuthException e) {
			// The intent lets the user resolve the problem, but this attempt still returns null,
			// so the handler is told it failed.
			activity.startActivityForResult(e.getIntent(), 0);
		} catch (IOException e) {
			GoogleAnalyticsHelper.sendCaughtException(synchronizer.getContext(), e);
			publishProgress(R.string.send_request_issue);
		} catch (JSONException | JsonParseException e) {
			GoogleAnalyticsHelper.sendCaughtException(synchronizer.getContext(), e);
			publishProgress(R.string.wrong_server_answer_issue);
		} catch (GoogleAuthException e) {
			GoogleAnalyticsHelper.sendCaughtException(synchronizer.getContext(), e);
			publishProgress(R.string.google_auth_issue);
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// Two values mean a Google Play Services connection status code to resolve
		if (values.length > 1)
			GoogleApiAvailability.getInstance().getErrorDialog(activity, values[0],
					0).show();
		else
			super.onProgressUpdate(values);
	}

	/**
	 * Sends the ID token together with the app's client name and secret to the Google
	 * authentication endpoint. A reply without a body is turned into an exception by
	 * ExceptionUtils and thrown, so it reaches one of authorize's catch blocks.
	 */
	private String retrieveMDDRefreshToken(String googleIdToken) throws JSONException, IOException {
		JSONObject appJson = new JSONObject()
				.put("name", synchronizer.getAuthDataSource().getClientId())
				.put("secret", synchronizer.getAuthDataSource().getClientSecret());

		JSONObject credentialsJson = new JSONObject()
				.put("google_id_token", googleIdToken)
				.put("app", appJson);

		Call<JSONObject> mddAuthCall = synchronizer.getMddServer().authenticate(MDDAuthEndpointEnum.GOOGLE, credentialsJson);

		Response<JSONObject> response = mddAuthCall.execute();
		JSONObject responseBody = response.body();
		if (responseBody != null) {
			return responseBody.getString(MDDSynchronizer.KEY_REFRESH_TOKEN);
		} else {
			throw ExceptionUtils.createExceptionFromBadServerResponse(response);
		}
	}

	private String retrieveGoogleIdToken(String authCodeOrAccountName) throws IOException, JSONException, GoogleAuthException {
		if (withAuthorizationCode) {
			Call<JSONObject> call = synchronizer.getMddServer().retrieveGoogleAccessToken(createGoogleAuthorizationMap(authCodeOrAccountName));
			Response<JSONObject> response = call.execute();
			// Retrofit leaves the body null for an unsuccessful status, so the body is checked
			// before getString is called on it.
			if (response.body() == null) throw ExceptionUtils.createExceptionFromBadServerResponse(response);
			String idToken = response.body().getString(ID_TOKEN);

			call = synchronizer.getMddServer().retrieveGoogleAccountInfo(idToken);
			response = call.execute();
			if (response.body() == null) throw ExceptionUtils.createExceptionFromBadServerResponse(response);
			String userLogin = response.body().getString("email");
			// The email from the account info becomes the login name that completeAuthorization
			// compares with the stored account.
			setLoginName(userLogin);
			return idToken;
		} else {
			setLoginName(authCodeOrAccountName);
			// The audience scope asks GoogleAuthUtil for an ID token addressed to the server's
			// client id instead of an access token.
			String scope = "audience:server:client_id:" + MDD_SERVER_CLIENT_ID;
			return GoogleAuthUtil.getToken(synchronizer.getContext(), authCodeOrAccountName, scope);
		}
	}

	/**
	 * Fields of an OAuth authorization-code grant. redirect_uri must match the value used when the
	 * code was obtained.
	 */
	private Map<String, String> createGoogleAuthorizationMap(String authorizationCode) {
		return ImmutableMap.of(
				"code", authorizationCode,
				"client_id", synchronizer.getAuthDataSource().getGoogleClientId(),
				"grant_type", "authorization_code",
				"redirect_uri", REDIRECT_URI);
	}
}
