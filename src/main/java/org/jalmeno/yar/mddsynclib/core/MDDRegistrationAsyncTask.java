/*
 * Creates a server account and then signs in with the same credentials. While holding the
 * synchronizer lock, it posts a JSON object with the client id, the client secret and a user
 * object holding the email, password and default locale. The response code decides which toast is
 * shown. The result array carries the login and password only after a 200 reply and is empty
 * otherwise, and onPostExecute uses its length to decide whether to close the dialog and start
 * password authorization.
 */
package org.jalmeno.yar.mddsynclib.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Locale;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mddsynclib.util.GoogleAnalyticsHelper;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MDDRegistrationAsyncTask extends AsyncTask <String, Integer, String[]>{
	private ProgressDialog progressDialog;
	private final Activity activity;
	private final DialogInterface dialog;

	private final MDDSynchronizer synchronizer;
	private final MDDRequestResultHandler authorizationResultHandler;

	public MDDRegistrationAsyncTask(MDDSynchronizer synchronizer, Activity activity, DialogInterface dialog,
									MDDRequestResultHandler authorizationResultHandler) {
		this.synchronizer = synchronizer;
		this.activity = activity;
		this.dialog = dialog;
		this.authorizationResultHandler = authorizationResultHandler;
	}

	@Override
	protected void onPreExecute() {

		// Locking orientation keeps a rotation from recreating the activity while the progress
		// dialog is attached to it. onPostExecute unlocks it again.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		progressDialog = ProgressDialog.show(activity, null,
				synchronizer.getContext().getString(R.string.registering), true);
	}

	@Override
	protected String[] doInBackground(String... params) {
		synchronized (synchronizer) {
			return registerMDDAccount(params[0], params[1]);
		}
	}

	private String[] registerMDDAccount(String login, String password) {
		// The empty array is the failure signal, because onPostExecute only acts when the length
		// is 2.
		String[] registrationData = new String[0];
		try {
			Call<JSONObject> mddRegisterCall = synchronizer.getMddServer().registerMDDAccount(createMDDAccountJSON(login, password));
			// Only the status code is read, and the reply body is ignored.
			if (handleRegisterResponse(mddRegisterCall.execute().code()))
				registrationData = new String[]{login, password};

		} catch (IOException e) {
			GoogleAnalyticsHelper.sendCaughtException(synchronizer.getContext(), e);
			publishProgress(R.string.send_request_issue);
		} catch (JSONException | JsonParseException e) {
			GoogleAnalyticsHelper.sendCaughtException(synchronizer.getContext(), e);
			e.printStackTrace();
		}
		return registrationData;
	}

	private JSONObject createMDDAccountJSON(String login, String password) throws JSONException {
		JSONObject userJson = new JSONObject()
				.put("email", login)
				.put("password", password)
				.put("locale", Locale.getDefault().toString());

		return new JSONObject()
				.put("client_id", synchronizer.getAuthDataSource().getClientId())
				.put("client_secret", synchronizer.getAuthDataSource().getClientSecret())
				.put("user", userJson);
	}

	/**
	 * A 200 counts as created and a 406 as an existing account. Any other code, for example 500,
	 * shows the wrong-answer toast and returns false.
	 */
	private boolean handleRegisterResponse(int responseCode) {
		if (responseCode == HttpURLConnection.HTTP_OK) {
			publishProgress(R.string.registration_success);
			return true;
		} else if (responseCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
			publishProgress(R.string.already_registered);
		} else {
			publishProgress(R.string.wrong_server_answer_issue);
		}
		return false;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (activity != null)
			Toast.makeText(activity, values[0], Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onPostExecute(String[] auth) {
		progressDialog.dismiss();
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

		// Login and password are returned only after a successful registration
		if (auth.length == 2) {
			dialog.dismiss();
			// The follow-up sign-in reuses the same result handler, so the caller hears only the
			// authorization outcome and never a separate registration result.
			synchronizer.startMDDAuthorization(activity, null, auth[0], auth[1], authorizationResultHandler);
		}
	}
}
