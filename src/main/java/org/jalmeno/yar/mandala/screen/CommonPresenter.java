/*
 * Base presenter that ties each loaded view to permission results, the action bar and analytics.
 * onLoad registers this presenter with the permission owner and, unless a subclass returns false
 * from shouldHandleViewAppearanceAutomatically, makes it the action bar listener and logs a screen
 * view named after the runtime class. onExitScope unregisters it, so onLoad and onExitScope must
 * come in pairs.
 */
package org.jalmeno.yar.mandala.screen;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.ActivityCompat;

import javax.inject.Inject;

import mortar.ViewPresenter;

import org.jalmeno.yar.mandala.actionbar.ActionBarItemOwner;
import org.jalmeno.yar.mandala.actionbar.ActivityOptionsItemListener;
import org.jalmeno.yar.mandala.permissions.PermissionOwner;
import org.jalmeno.yar.mandala.util.GoogleAnalyticsHelper;

public class CommonPresenter<V extends View> extends ViewPresenter<V>
    implements ActivityOptionsItemListener, ActivityCompat.OnRequestPermissionsResultCallback {
    @Inject
    protected GoogleAnalyticsHelper googleAnalyticsHelper;
    @Inject
    protected ActionBarItemOwner actionBarItemOwner;
    /**
     * Package-private, unlike the other two fields, so the injection adapter in this package can
     * still set it.
     */
    @Inject
    PermissionOwner permissionOwner;

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        permissionOwner.registerActivityResultListener(this);

        if (shouldHandleViewAppearanceAutomatically()) {
            actionBarItemOwner.setListener(this);
            sendViewToGoogleAnalytics();
        }
    }

    @Override
    protected void onExitScope() {
        super.onExitScope();
        permissionOwner.unregisterActivityResultListener(this);
    }

    protected void sendViewToGoogleAnalytics() {
        googleAnalyticsHelper.sendView(getClass().getName());
    }

    protected boolean shouldHandleViewAppearanceAutomatically() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves every menu item unhandled until a subclass overrides this.
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // do nothing
    }
}
