/*
 * Runs a sign-in in the background and, when it yields a refresh token, stores the token and the
 * account state and then starts an initial synchronization. onPreExecute can show a progress
 * dialog with the orientation locked. doInBackground runs the subclass's authorize while holding
 * the synchronizer's monitor, so it cannot overlap other tasks that lock the same object.
 * onPostExecute restores the screen, then either shows the account-already-used toast on
 * cancellation or finishes the authorization. Subclasses must call setLoginName before returning a
 * token, and the optional result handler receives the success flag together with authResponse.
 */
package org.jalmeno.yar.mddsynclib.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mddsynclib.util.MDDEntityEnum;
import org.json.JSONObject;

import retrofit2.Response;

abstract class AuthorizationAsyncTask extends AsyncTask<String, Integer, String> {
	private final boolean showProgressDialog;
	final protected MDDSynchronizer synchronizer;
	private final MDDRequestResultHandler authorizationResultHandler;
	private ProgressDialog progressDialog;
	private String loginName;
	private final String authorizationType;

	/**
	 * Subclasses that keep the raw server reply store it here, and it is passed unchanged to the
	 * result handler. It stays null for subclasses that never set it.
	 */
	protected Response<JSONObject> authResponse;

	protected Activity activity;

	AuthorizationAsyncTask(MDDSynchronizer synchronizer, Activity activity, String authorizationType, MDDRequestResultHandler authorizationResultHandler) {
		this(synchronizer, activity, authorizationType, true, authorizationResultHandler);
	}

	AuthorizationAsyncTask(MDDSynchronizer synchronizer, Activity activity, String authorizationType, boolean showProgressDialog, MDDRequestResultHandler authorizationResultHandler) {
		this.synchronizer = synchronizer;
		// The authorization type is saved only with the refresh token it belongs to.
		this.authorizationType = authorizationType;
		this.activity = activity;
		this.showProgressDialog = showProgressDialog;
		this.authorizationResultHandler = authorizationResultHandler;
	}

	void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	@Override
	protected void onPreExecute() {
		// When the activity is already finishing, no dialog is attached and progressDialog stays
		// null, which is why onPostExecute checks it before dismissing.
		if (showProgressDialog && !activity.isFinishing()) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
			progressDialog = ProgressDialog.show(activity, null,
					synchronizer.getContext().getString(R.string.authorizing), true);
		}
	}

	@Override
	protected String doInBackground(String... params) {
		// Holding the synchronizer's monitor serialises this sign-in with registration, password
		// reset and synchronization tasks, which lock the same object.
		synchronized (synchronizer) {
			return authorize(params);
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// values[0] is a string resource id, so the resource overload of makeText is used.
		if (activity != null)
			Toast.makeText(activity, values[0], Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onPostExecute(String result) {
		// The progress dialog and orientation are only touched while the activity is still alive.
		boolean isActivityDestroyed = activity.isDestroyed();

		if (showProgressDialog && !isActivityDestroyed) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}

		// A cancelled task reaches this method through onCancelled, so cancellation only produces
		// the toast and never stores a token.
		if(isCancelled()) {
			showAccountAlreadyAuthorizedToast();
		}
		else {
			completeAuthorization(result);
		}
	}

	@Override
	protected void onCancelled(String result) {
		// A cancelled task gets this call instead of onPostExecute, which closes the dialog and
		// shows the toast.
		onPostExecute(result);
	}

	private void completeAuthorization(String refreshToken) {
		boolean authorizationSucceed = false;
		// A null token means authorize failed and has already reported the reason itself, so only
		// the handler is told, with false.
		if (refreshToken != null) {
			authorizationSucceed = true;
			synchronizer.getAuthDataSource().saveRefreshToken(refreshToken);
			synchronizer.getAuthDataSource().saveAuthorizationType(authorizationType);

			// A login that differs from the stored one means another account signed in, so local
			// measurements are reset before synchronizing. loginName must have been set by the
			// subclass, or this line throws NullPointerException.
			if (!loginName.equals(synchronizer.getAuthDataSource().getCurrentAccountLogin())) {
				synchronizer.getAuthDataSource().saveCurrentAccountLogin(loginName);
				cleanLocalMeasurements();
			}

			// The type that was just saved is read back here. For the telemed type, no
			// account-setup synchronization is started.
			if(!synchronizer.getAuthDataSource().getAuthorizationType().equals(MDDSynchronizer.KEY_TELEMED_MDD_AUTH))
				synchronizer.startSynchronization(activity, MDDSynchronizer.ACCOUNT_SETUP, MDDEntityEnum.values());

			if (activity != null)
				Toast.makeText(activity, R.string.authorization_success, Toast.LENGTH_SHORT).show();
		}

		if(authorizationResultHandler != null) {
			authorizationResultHandler.requestFinished(authorizationSucceed, authResponse);
		}
	}

	/**
	 * For each data source, this resets the sequence value, deletes the current user's rows
	 * flagged del=1, and clears external_id on the user's remaining rows while setting dosync, so
	 * those rows are marked for synchronization again under the new account.
	 */
	public void cleanLocalMeasurements() {
		for (DataSource dataSource : synchronizer.getDataSources()) {
			dataSource.zeroSequenceValue();

			String whereWithUser = "del=? AND user_id=?";
			String[] selectionArgs = {"1", String.valueOf(synchronizer.getAuthDataSource().getCurrentUserId())};
			synchronizer.getContext().getContentResolver().delete(dataSource.getContentProviderUri(), whereWithUser, selectionArgs);

			ContentValues cv = new ContentValues();
			cv.putNull("external_id");
			cv.put("dosync", Boolean.TRUE);

			whereWithUser = "external_id IS NOT NULL AND user_id=?";
			String[] selectionArgsWithUser = {String.valueOf(synchronizer.getAuthDataSource().getCurrentUserId())};
			synchronizer.getContext().getContentResolver().update(dataSource.getContentProviderUri(), cv, whereWithUser, selectionArgsWithUser);
		}
	}

	private void showAccountAlreadyAuthorizedToast() {
		if (activity != null)
			Toast.makeText(activity, R.string.account_already_used, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Runs on the background thread under the synchronizer lock. It returns the refresh token, or
	 * null on failure, and may report problems through publishProgress with a string resource id.
	 */
	protected abstract String authorize(String... params);
}
