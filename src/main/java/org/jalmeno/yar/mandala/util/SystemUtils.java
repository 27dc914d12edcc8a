/*
 * Wraps device and platform queries around one injected Context: network state, the debuggable
 * flag, installed packages, Play services, NFC, the soft keyboard, Google account names and the
 * instance ID. openLink picks how to show a URL. It prefers a Chrome Custom Tab when Chrome has a
 * launch intent, and otherwise pushes a WebPageScreen onto the activity's Flow history.
 */
package org.jalmeno.yar.mandala.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.iid.InstanceID;

import flow.Flow;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.screen.WebPageScreen;

public class SystemUtils {

    private final Context context;

    @Inject
    public SystemUtils(Context context) {
        this.context = context;
    }

    /**
     * @return true if internet connection is presented
     */
    public boolean isInternetConnectionActive() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so the check short-circuits to
        // false; a network that is still connecting counts as active.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * @return true if an app has the debuggable flag set in its manifest file.
     */
    public boolean isDebuggable() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * @param packageName is the package for which to get the launch intent
     * @return true if package is installed
     */
    public boolean isPackageInstalled(String packageName) {
        // Detection goes through the launch intent, so an installed package with no launcher
        // activity also reports false.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        return intent != null;
    }

    public boolean areGooglePlayServicesAvailable() {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        return resultCode == ConnectionResult.SUCCESS;
    }

    public boolean isNFCAvailable() {
        // getDefaultAdapter gives null on devices without NFC hardware, and that is the only case
        // reported as unavailable; an adapter that is switched off still counts.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        return nfcAdapter != null;
    }

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding works through the window token of whichever view is passed, so that view must be
        // attached to a window.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * @param context is the context of the application
     * @return an array of the names of Google accounts on the device.
     */
    public static String[] acquireAccountNames(Context context) {
        // Static and using the given Context rather than the field, so it can run without an
        // instance. Names are copied in the order AccountManager returns them; with no Google
        // accounts the result is an empty array.
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        String[] names = new String[accounts.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = accounts[i].name;
        }

        return names;
    }

    public String getInstanceId() {
        return InstanceID.getInstance(context).getId();
    }

    public void openLink(Activity activity, String link) {
        if (isPackageInstalled("com.android.chrome")) {
            try {
                // A launch intent for Chrome does not guarantee a handler for the custom tab
                // intent, so ActivityNotFoundException falls back to the in-app web page screen,
                // the same path taken when Chrome is absent.
                openChromeCustomTab(activity, link);
            } catch (ActivityNotFoundException e) {
                Flow.get(activity).set(new WebPageScreen(link));
            }
        } else {
            Flow.get(activity).set(new WebPageScreen(link));
        }
    }

    private void openChromeCustomTab(Activity activity, String link) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setShowTitle(true)
                .setToolbarColor(
                        activity.getResources().getColor(R.color.colorPrimary))
                .build();
        customTabsIntent.launchUrl(activity, Uri.parse(link));
    }
}
