/*
 * Reuses TextInputPopup's text dialog to ask for an e-mail address for a password reset. It
 * relabels the positive button and replaces its handler, so only an address accepted by
 * MDDAccountCredentialsValidator.validateEmail reaches the presenter. Any other text shows an
 * error toast and leaves the dialog open.
 */
package org.jalmeno.yar.mandala.popup;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import mortar.PopupPresenter;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.popupmodel.TextInputDialogInfo;
import org.jalmeno.yar.mddsynclib.util.MDDAccountCredentialsValidator;

/**
 * Password reset e-mail input popup implementation.
 */
public class MDDPasswordResetInputPopup extends TextInputPopup {
    public MDDPasswordResetInputPopup(Context context) {
        super(context);
    }

    @Override
    public void show(Parcelable parcelable, boolean animated, PopupPresenter popupPresenter) {
        show((TextInputDialogInfo) parcelable, animated, popupPresenter);
    }

    @Override
    public void show(final TextInputDialogInfo info, boolean animated, final PopupPresenter popupPresenter) {
        super.show(info, animated, popupPresenter);

        // The button exists only after super.show has shown the dialog, so these changes must come
        // after that call.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.reset);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looked up at click time, so the check reads the text currently in the field.
                EditText editText = dialog.findViewById(R.id.prompt_dialog_edittext);
                String email = editText.getText().toString();
                if (MDDAccountCredentialsValidator.validateEmail(email)) {
                    popupPresenter.dismiss();
                    // Dismisses first, then returns the validated address as the result.
                    popupPresenter.onDismissed(email);
                } else {
                    Toast.makeText(getContext(), R.string.invalid_email_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
