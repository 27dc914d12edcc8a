/*
 * Dispatches permission request results to listeners keyed by a request code derived from each
 * listener's class. A listener registers here, requests permissions with
 * generateRequestCode(itself) as the code, and the owning activity forwards results to
 * onRequestPermissionsResult, which looks up the listener by that code. The static helpers sort a
 * permission's state into GRANTED, DENIED or BLOCKED, and openAppSettings leads the user to the
 * page where a blocked permission can be granted.
 */
package org.jalmeno.yar.mandala.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback;
import androidx.core.content.ContextCompat;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Listens permission-related activity results and routes them to registered objects.
 */
@Singleton
public class PermissionOwner implements ActivityCompat.OnRequestPermissionsResultCallback {

	public final static int GRANTED = 0, DENIED = 1, BLOCKED = 2;
	/**
	 * One listener per request code; registering another listener whose class gives the same code
	 * replaces the earlier one.
	 */
	private final SparseArray<OnRequestPermissionsResultCallback> activityResultListeners = new SparseArray<>();

	public void registerActivityResultListener(OnRequestPermissionsResultCallback listener) {
		// Every instance of the same class gets the same key, so only the latest registered
		// instance of that class receives results.
		activityResultListeners.put(generateRequestCode(listener), listener);
	}

	public void unregisterActivityResultListener(OnRequestPermissionsResultCallback listener) {
		activityResultListeners.remove(generateRequestCode(listener));
	}

	@Inject
	public PermissionOwner() {}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Results whose code has no registered listener are dropped silently.
		if (activityResultListeners.indexOfKey(requestCode) >= 0)
			activityResultListeners.get(requestCode).onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Keeps only the low 8 bits of the class name hash, giving 0 to 255 even for negative hashes;
	 * a hash of 0x1234 yields 0x34, which is 52.
	 */
	public static int generateRequestCode(OnRequestPermissionsResultCallback listener) {
		return listener.getClass().getName().hashCode() & 0xFF;
	}

	/**
	 * Not granted and no rationale to show counts as BLOCKED; on Android this is also the answer
	 * for a permission that has never been requested.
	 */
	private static int checkPermissionStatus(Activity activity, String permission) {
		if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
			if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
				return BLOCKED;
			else
				return DENIED;
		} else return GRANTED;
	}

	/**
	 * Location has no blocked check here, unlike Bluetooth scan and notifications.
	 */
	public static boolean isLocationPermissionGranted(Activity activity) {
		return checkPermissionStatus(activity, Manifest.permission.ACCESS_FINE_LOCATION) == GRANTED;
	}

	public static boolean isLocationPermissionDenied(Activity activity) {
		return checkPermissionStatus(activity, Manifest.permission.ACCESS_FINE_LOCATION) == DENIED;
	}

	public static boolean isBluetoothPermissionGranted(Activity activity) {
		return checkPermissionStatus(activity, Manifest.permission.BLUETOOTH_SCAN) == GRANTED;
	}

	public static boolean isBluetoothPermissionDenied(Activity activity) {
		return checkPermissionStatus(activity, Manifest.permission.BLUETOOTH_SCAN) == DENIED;
	}

	public static boolean isBluetoothPermissionBlocked(Activity activity) {
		return checkPermissionStatus(activity, Manifest.permission.BLUETOOTH_SCAN) == BLOCKED;
	}

	public static boolean isPostNotificationPermissionGranted(Activity activity) {
		return checkPermissionStatus(activity, Manifest.permission.POST_NOTIFICATIONS) == GRANTED;
	}

	public static boolean isPostNotificationPermissionDenied(Activity activity) {
		return checkPermissionStatus(activity, Manifest.permission.POST_NOTIFICATIONS) == DENIED;
	}

	public static boolean isPostNotificationPermissionBlocked(Activity activity) {
		return checkPermissionStatus(activity, Manifest.permission.POST_NOTIFICATIONS) == BLOCKED;
	}

	/**
	 * Opens Android settings page of the parent app.
	 * Usually needed after the user has blocked the permission, as Android settings is
	 * the only variant to unblock the obtaining the permission.
	 *
	 * @param activity to start activity from
	 */
	public static void openAppSettings(Activity activity) {
		// The package: URI points the settings screen at this app's own details page.
		activity.startActivity(new Intent()
				.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
				.setData(Uri.fromParts("package", activity.getPackageName(), null)));
	}

}
