/*
 * Asks the server to reset the password for an email address. While holding the synchronizer lock,
 * it posts the client id and secret with a user object holding the email, shows a toast chosen by
 * the status code, and returns whether the code was 200. onPostExecute closes the progress dialog,
 * passes that boolean to the handler with a null response, and then unlocks the orientation.
 */
package org.jalmeno.yar.mddsynclib.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mddsynclib.util.GoogleAnalyticsHelper;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MDDResetPasswordAsyncTask extends AsyncTask<String, Integer, Boolean> {
	private ProgressDialog progressDialog;
	private final Activity activity;

	private final MDDSynchronizer synchronizer;

	private final MDDRequestResultHandler passwordResetResultHandler;

	public MDDResetPasswordAsyncTask(MDDSynchronizer synchronizer, Activity activity,
									 MDDRequestResultHandler passwordResetResultHandler) {

		this.synchronizer = synchronizer;
		this.activity = activity;
		this.passwordResetResultHandler = passwordResetResultHandler;
	}

	@Override
	protected void onPreExecute() {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		progressDialog = ProgressDialog.show(activity, null,
				synchronizer.getContext().getString(R.string.performing_request), true);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		synchronized (synchronizer) {
			return resetPassword(params[0]);
		}
	}

	private boolean resetPassword(String userName) {
		try {
			JSONObject userJson = new JSONObject()
					.put("email", userName);

			JSONObject resetJSON = new JSONObject()
					.put("client_id", synchronizer.getAuthDataSource().getClientId())
					.put("client_secret", synchronizer.getAuthDataSource().getClientSecret())
					.put("user", userJson);

			Call<JSONObject> resetCall = synchronizer.getMddServer().resetMDDPassword(resetJSON);
			Response<JSONObject> response = resetCall.execute();
			handleResetPasswordResponse(response.code());
			// The toast is queued before the result is returned, so it appears even though the
			// handler runs afterwards.
			return response.code() == HttpURLConnection.HTTP_OK;

		} catch (IOException e) {
			GoogleAnalyticsHelper.sendCaughtException(synchronizer.getContext(), e);
			publishProgress(R.string.send_request_issue);
		} catch (JSONException | JsonParseException e) {
			GoogleAnalyticsHelper.sendCaughtException(synchronizer.getContext(), e);
			e.printStackTrace();
		}

		// Reached after either caught exception. A JSON error is only logged and shows no toast.
		return false;
	}

	private void handleResetPasswordResponse(int responseCode) {
		if (responseCode == HttpURLConnection.HTTP_OK) {
			publishProgress(R.string.new_password_sent);
			// After a successful reset, the stored refresh token is cleared, so the saved session
			// is dropped.
			synchronizer.getAuthDataSource().saveRefreshToken(null);
		} else if (responseCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
			publishProgress(R.string.no_such_user);
		} else
			publishProgress(R.string.wrong_server_answer_issue);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (activity != null)
			Toast.makeText(activity, values[0], Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		progressDialog.dismiss();
		if (passwordResetResultHandler != null) {
			// result is never null here, because resetPassword returns a primitive boolean.
			passwordResetResultHandler.requestFinished(result, null);
		}

		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}
}
