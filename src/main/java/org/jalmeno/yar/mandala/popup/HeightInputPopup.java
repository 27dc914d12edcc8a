/*
 * Shows a dialog with a height input widget, keeps the shown HeightInputPopupInfo's value in step
 * with the typed height, and returns that value to the Mortar PopupPresenter only when it lies
 * between the info's minimum and maximum. show builds the dialog, stores the presenter for the OK
 * handler, fills the widget from the info and attaches the text watcher. onClick then reads the
 * value back through popupPresenter.showing(). Cancel and back both just dismiss through the
 * presenter, with no result.
 */
package org.jalmeno.yar.mandala.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import mortar.Popup;
import mortar.PopupPresenter;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.popupmodel.HeightInputPopupInfo;
import org.jalmeno.yar.mandala.util.HeightFormatter;
import org.jalmeno.yar.mandala.widget.HeightInputWidget;

/**
 * Height input popup implementation.
 */
public class HeightInputPopup implements Popup, View.OnClickListener {
    private final Context context;
    private HeightInputWidget heightInput;
    /**
     * Null until the first show, which isShowing relies on; dismiss expects show to have run.
     */
    protected AlertDialog dialog;

    /**
     * Set in show and read in onClick, so the OK handler depends on show having run first.
     */
    private PopupPresenter popupPresenter;

    public HeightInputPopup(Context context) {
        this.context = context;
    }

    @Override
    public void show(Parcelable parcelable, boolean animated, PopupPresenter popupPresenter) {
        show((HeightInputPopupInfo) parcelable, animated, popupPresenter);
    }

    public void show(HeightInputPopupInfo object, boolean animated, PopupPresenter popupPresenter) {
        // One dialog per instance at a time: a second show while visible fails instead of
        // replacing the dialog field.
        if (isShowing())
            throw new IllegalStateException();

        this.popupPresenter = popupPresenter;

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(object.getTitle())
                .setView(R.layout.height_picker_dialog_view);

        setDialogListeners(builder, popupPresenter);

        // A layout given by resource id is only inflated when the dialog is shown, so the widget
        // lookup and the button access must come after this call.
        dialog = builder.show();
        heightInput = dialog.findViewById(R.id.height_input);

        heightInput.initialize(object.getValue(), object.getUnitsValue());

        setEditTextWatcher(object);

        // Setting the button's view listener after show keeps AlertDialog from closing on OK, so
        // an out-of-range value leaves the dialog open with a toast; the builder's null listener
        // only makes the button appear.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(this);

        // Keeps the soft keyboard up while the dialog is open.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void setDialogListeners(AlertDialog.Builder builder, final PopupPresenter popupPresenter) {
        // The negative button and cancel (back or an outside touch) both end the popup through the
        // presenter without a result; the positive handler is wired later in show.
        builder.setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        popupPresenter.dismiss();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        popupPresenter.dismiss();
                    }
                });
    }

    private void setEditTextWatcher(final HeightInputPopupInfo heightInputPopupInfo) {
        heightInput.setEditTextWatchers(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                            }

                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {
                                                // Each edit copies the widget's current height into
                                                // the info, and onClick validates that stored value;
                                                // onClick treats a null value the same as one below
                                                // the minimum.
                                                heightInputPopupInfo.setValue(heightInput.getHeightValue());
                                            }
                                        }
        );
    }

    @Override
    public void onClick(View view) {
        HeightInputPopupInfo heightInputPopupInfo = (HeightInputPopupInfo) popupPresenter.showing();

        // A null value or one below the minimum shows the "less" message followed by the minimum,
        // formatted by HeightFormatter in the info's units; for example, a minimum of 50 and a
        // value of 40 takes this branch. A value above the maximum shows the "more" message with
        // the maximum. Only a value within both bounds, inclusive, closes the dialog.
        if (heightInputPopupInfo.getValue()==null || heightInputPopupInfo.getValue() < heightInputPopupInfo.getMinimum()) {
            Toast.makeText(context, context.getString(R.string.value_should_not_be_less) +
                    HeightFormatter.centimetersToUnitsString(context, heightInputPopupInfo.getMinimum(), heightInputPopupInfo.getUnitsValue()), Toast.LENGTH_SHORT).show();
        } else if (heightInputPopupInfo.getValue() > heightInputPopupInfo.getMaximum()) {
            Toast.makeText(getContext(), context.getString(R.string.value_should_not_be_more) +
                    HeightFormatter.centimetersToUnitsString(context, heightInputPopupInfo.getMaximum(), heightInputPopupInfo.getUnitsValue()), Toast.LENGTH_SHORT).show();
        } else {
            // Dismisses first, then delivers the accepted value as the popup result.
            popupPresenter.dismiss();
            popupPresenter.onDismissed(heightInputPopupInfo.getValue());
        }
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
