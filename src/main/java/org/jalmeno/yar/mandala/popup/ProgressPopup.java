/*
 * Shows a progress dialog with the info's message and no title, and closes it when dismiss is
 * called on the popup.
 */
package org.jalmeno.yar.mandala.popup;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Parcelable;

import mortar.Popup;
import mortar.PopupPresenter;

import org.jalmeno.yar.mandala.popupmodel.ProgressPopupInfo;

public class ProgressPopup implements Popup {
    private final Context context;
    private ProgressDialog dialog;

    public ProgressPopup(Context context) {
        this.context = context;
    }

    @Override
    public void show(Parcelable parcelable, boolean animated, PopupPresenter popupPresenter) {
        show((ProgressPopupInfo) parcelable, animated, popupPresenter);
    }

    public void show(ProgressPopupInfo object, boolean animated, final PopupPresenter popupPresenter) {
        // The final true makes the dialog indeterminate, a spinner with no percentage; the
        // presenter passed in is not stored, so this popup returns no result.
        dialog = ProgressDialog.show(context, null, object.getMessage(), true);
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void dismiss(boolean animation) {
        // Assumes show has already created the dialog.
        dialog.dismiss();
    }

    @Override
    public Context getContext() {
        return context;
    }
}
