/*
 * Runs one synchronization of the given entity types for the current user while holding the
 * synchronizer lock, and maps the outcome to a string resource id. An optional preference is
 * disabled for the duration of the run. onPostExecute shows every result for a manual run and only
 * failures otherwise. It restarts Google sign-in when the refresh token was rejected for a Google
 * account, and broadcasts completion to two companion packages.
 */
package org.jalmeno.yar.mddsynclib.core;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.preference.Preference;
import android.widget.Toast;

import com.google.gson.JsonParseException;

import java.io.IOException;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mddsynclib.exception.InvalidRefreshTokenException;
import org.jalmeno.yar.mddsynclib.util.GoogleAnalyticsHelper;
import org.jalmeno.yar.mddsynclib.util.MDDEntityEnum;
import org.json.JSONException;

public class SynchronizationAsyncTask extends AsyncTask<Void, Void, Integer> {
	private final MDDSynchronizer synchronizer;
	private final Preference preference;
	private MDDEntityEnum[] dataTypes;
	private int syncReason;

	private Activity activity;

	public SynchronizationAsyncTask(MDDSynchronizer synchronizer, Activity activity, int startReason, MDDEntityEnum[] dataTypes) {
		this(synchronizer, activity, startReason, dataTypes, null);
	}

	public SynchronizationAsyncTask(MDDSynchronizer synchronizer, Activity activity, int startReason, MDDEntityEnum[] dataTypes, Preference preference) {
		this.synchronizer = synchronizer;
		this.activity = activity;
		this.syncReason = startReason;
		this.preference = preference;
		this.dataTypes = dataTypes;
	}

	@Override
	protected void onPreExecute() {
		if (preference != null) {
			preference.setEnabled(false);
		}

		// Only a manual synchronization announces the start with a toast.
		if (syncReason == MDDSynchronizer.MANUAL_SYNC && activity != null) {
			// onPreExecute already runs on the UI thread, so runOnUiThread executes the toast
			// immediately.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, R.string.starting_synchronization, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	@Override
	protected Integer doInBackground(Void[] params) {
		synchronized (synchronizer) {
			try {
				synchronizer.synchronize(synchronizer.getAuthDataSource().getCurrentUserId(), syncReason, dataTypes);

				// The returned resource id doubles as the outcome code that onPostExecute compares
				// and displays.
				return R.string.synchronization_succeeded;
			} catch (InvalidRefreshTokenException e) {
				GoogleAnalyticsHelper.sendCaughtException(synchronizer.getContext(), e);
				// The rejected token is cleared, and re_authorization tells onPostExecute to start
				// a new sign-in for Google accounts or to show a toast otherwise.
				synchronizer.getAuthDataSource().saveRefreshToken(null);
				return R.string.re_authorization;
			} catch (IOException e) {
				GoogleAnalyticsHelper.sendCaughtException(synchronizer.getContext(), e);
				return R.string.send_request_issue;
			} catch (JSONException | JsonParseException e) {
				GoogleAnalyticsHelper.sendCaughtException(synchronizer.getContext(), e);
				return R.string.wrong_server_answer_issue;
			}
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		if (preference != null) {
			preference.setEnabled(true);
		}

		if (activity != null) {
			// For a manual synchronization every result is shown. Otherwise only failures are.
			if (syncReason == MDDSynchronizer.MANUAL_SYNC || result != R.string.synchronization_succeeded) {
				if (result == R.string.re_authorization &&
						synchronizer.getAuthDataSource().getAuthorizationType().equals(MDDSynchronizer.KEY_GOOGLE_AUTH))
					synchronizer.startGoogleReauthorization(activity);
				else
					Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();

			}
			// setPackage limits each broadcast to one named package. The broadcasts are sent only
			// when an activity is present, whatever the result.
			activity.sendBroadcast(new Intent(MDDSynchronizer.ACTION_MDD_SYNCHRONIZATION_COMPLETED)
					.setPackage("org.jalmeno.yar.bloodpressurediary"));
			activity.sendBroadcast(new Intent(MDDSynchronizer.ACTION_MDD_SYNCHRONIZATION_COMPLETED)
					.setPackage("org.jalmeno.yar.weightdiary"));
		}
	}
}
