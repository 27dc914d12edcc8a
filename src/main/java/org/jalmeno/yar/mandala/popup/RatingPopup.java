/*
 * Asks the user to rate the app in a three-button dialog and reports the chosen button to the
 * Mortar PopupPresenter as a SelectedRateButtonEnum. The class is the listener for all three
 * buttons, and show stores the presenter that onClick later uses.
 */
package org.jalmeno.yar.mandala.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcelable;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

import mortar.Popup;
import mortar.PopupPresenter;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.popupmodel.ParcelableStubInfo;
import org.jalmeno.yar.mandala.settings.SelectedRateButtonEnum;

/**
 * Rating popup implementation
 *
 */
public class RatingPopup implements Popup, DialogInterface.OnClickListener {
    private final Context context;
    private AlertDialog dialog;
    private PopupPresenter popupPresenter;

    public RatingPopup(Context context) {
        this.context = context;
    }

    @Override
    public void show(Parcelable parcelable, boolean animated, PopupPresenter popupPresenter) {
        show((ParcelableStubInfo) parcelable, animated, popupPresenter);
    }

    public void show(ParcelableStubInfo object, boolean animated, PopupPresenter popupPresenter) {
        this.popupPresenter = popupPresenter;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The title is the rate_propose string, a space, and then the application's label as the
        // package manager reports it.
        String title = String.format(Locale.getDefault(), "%s %s", context.getString(R.string.rate_propose),
                context.getApplicationInfo().loadLabel(context.getPackageManager()));
        // Cancelable is false, so back and outside taps do not close the dialog; it ends only
        // through one of the three buttons.
        dialog = builder.setTitle(title)
                .setMessage(context.getString(R.string.rate_popup_message))
                .setPositiveButton(context.getString(R.string.rate), this)
                .setNegativeButton(context.getString(R.string.no_thanks), this)
                .setNeutralButton(context.getString(R.string.remind_me_later), this)
                .setCancelable(false)
                .show();
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void dismiss(boolean animation) {
        dialog.dismiss();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the AlertDialog button constant for positive, negative or neutral, and
        // fromDialogButton maps it to the enum.
        SelectedRateButtonEnum selectedButton = SelectedRateButtonEnum.fromDialogButton(which);
        popupPresenter.onDismissed(selectedButton);
        // AlertDialog also closes itself after a button's DialogInterface listener returns.
        popupPresenter.dismiss();
    }
}
