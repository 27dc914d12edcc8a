/*
 * Shows a transparent full-screen overlay of hints for the plot screen. It moves copies of the
 * period and control button rows, along with the hints beside them, to vertical positions supplied
 * by the caller. The positions and the centre button text live in fields set by
 * setHintLayoutParameters, which may be called before or after show. If called before, the onShow
 * listener applies them; if called after, they are applied at once. A tap anywhere on the overlay,
 * or a cancel, ends the popup with a null result.
 */
package org.jalmeno.yar.mandala.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;

import mortar.Popup;
import mortar.PopupPresenter;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.popupmodel.ParcelableStubInfo;

public class PlotHintsPopup implements Popup {
    private Dialog dialog;
    /**
     * Absolute y positions, in pixels, for the two button rows; they stay 0 until
     * setHintLayoutParameters is called.
     */
    private int periodButtonsY;
    private int controlButtonsY;
    private String centerButtonText;
    private final Context context;

    public PlotHintsPopup(Context context) {
        this.context = context;
    }

    @Override
    public void show(Parcelable parcelable, boolean animated, PopupPresenter popupPresenter) {
        show((ParcelableStubInfo) parcelable, animated, popupPresenter);
    }

    public void show(ParcelableStubInfo object, boolean animated, PopupPresenter popupPresenter) {
        // Guards against a second show while the overlay is visible, which would replace the
        // dialog field.
        if (isShowing())
            throw new IllegalStateException();
        dialog = new Dialog(context, R.style.PlotHintsDialog);
        dialog.setContentView(R.layout.plot_hints);

        // A fully transparent background, so the plot shows through around the hints.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Applies the stored positions once the dialog is on screen, which covers calls to
        // setHintLayoutParameters made before show.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                setupHintLayoutParameters();
            }
        });

        setDialogListeners(popupPresenter);

        dialog.show();
    }

    private void setDialogListeners(final PopupPresenter popupPresenter) {
        // The whole overlay is one click target, so a tap anywhere closes the hints.
        dialog.findViewById(R.id.clickable_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupPresenter.dismiss();
                popupPresenter.onDismissed(null);
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                popupPresenter.dismiss();
                popupPresenter.onDismissed(null);
            }
        });

    }

    public void setHintLayoutParameters(int periodButtonsY, int controlButtonsY, String centerButtonText) {
        this.periodButtonsY = periodButtonsY;
        this.controlButtonsY = controlButtonsY;
        this.centerButtonText = centerButtonText;
        if (isShowing()) {
            setupHintLayoutParameters();
        }
        // else onShowListener will call setup hint layout parameters
    }

    private void setupHintLayoutParameters() {
        View periodButtons = dialog.findViewById(R.id.time_period_buttons);
        View controlButtons = dialog.findViewById(R.id.control_buttons);
        // setY sets each row's translationY to the target y minus the row's layout top; for
        // example, a target of 300 with a top of 100 gives a translation of 200.
        periodButtons.setY(periodButtonsY);
        controlButtons.setY(controlButtonsY);
        ((Button) dialog.findViewById(R.id.plot_mode)).setText(centerButtonText);

        View hintTimePeriodButtons = dialog.findViewById(R.id.time_period_buttons_hint);
        View hintMode = dialog.findViewById(R.id.mode_button_hint);
        View hintNavigation = dialog.findViewById(R.id.navigation_buttons_hint);

        // Each hint copies its row's translation, so in the example above it also moves down 200
        // and stays beside its buttons; the mode and navigation hints both follow the control row.
        hintTimePeriodButtons.setTranslationY(periodButtons.getTranslationY());
        hintMode.setTranslationY(controlButtons.getTranslationY());
        hintNavigation.setTranslationY(controlButtons.getTranslationY());
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void dismiss(boolean animation) {
        // Guarded, so dismiss does nothing before show or after the overlay has closed.
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public Context getContext() {
        return context;
    }
}
