/*
 * Shows a sign-in or registration dialog with email and password fields, plus a password
 * confirmation field in registration mode only. It passes the entered credentials to the Mortar
 * PopupPresenter once MDDAccountCredentialsValidator accepts them. The class is its own listener:
 * the DialogInterface onClick handles the negative button, onCancel handles back or an outside
 * touch, and the View onClick handles the positive button. show must run first, because it sets
 * the presenter, the mode flag and the field references that these handlers use.
 */
package org.jalmeno.yar.mandala.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import mortar.Popup;
import mortar.PopupPresenter;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.popupmodel.MDDAccountCredentials;
import org.jalmeno.yar.mandala.popupmodel.MDDAccountDialogInfo;
import org.jalmeno.yar.mddsynclib.util.MDDAccountCredentialsValidator;

public class MDDAccountPopup implements Popup, DialogInterface.OnClickListener,
        DialogInterface.OnCancelListener, View.OnClickListener {
    private final Context context;
    private AlertDialog dialog;
    private PopupPresenter popupPresenter;
    private EditText emailEditText;
    private EditText passwordEditText;
    private EditText passwordConfirmationEditText;
    /**
     * Copied from the info in show; it decides whether validation reads the confirmation field.
     */
    private boolean registration;

    public MDDAccountPopup(Context context) {
        this.context = context;
    }

    @Override
    @SuppressLint("InflateParams")
    public void show(Parcelable parcelable, boolean animated, PopupPresenter popupPresenter) {
        show((MDDAccountDialogInfo) parcelable, animated, popupPresenter);
    }

    @SuppressLint("InflateParams")
    public void show(final MDDAccountDialogInfo object, boolean animated, final PopupPresenter popupPresenter) {
        this.popupPresenter = popupPresenter;
        registration = object.isRegistration();

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.mdd_authorization, null, false);
        initDialogView(view, object);

        // The positive button's label comes from the info's confirm text, and its null listener is
        // replaced right after show.
        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(object.getConfirm(), null)
                .setNegativeButton(R.string.cancel, this)
                .setOnCancelListener(this)
                .show();
        // Setting the view listener after show keeps the dialog open when validation fails.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(this);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void initDialogView(View view, MDDAccountDialogInfo object) {
        emailEditText = view.findViewById(R.id.mddLogin);
        passwordEditText = view.findViewById(R.id.mddPassword);
        passwordConfirmationEditText = view.findViewById(R.id.mddPasswordConfirmation);
        if (!object.isRegistration()) {
            // Hidden rather than removed, so the field reference stays valid; validateCredentials
            // does not read it outside registration.
            passwordConfirmationEditText.setVisibility(View.GONE);
        }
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
    public void onCancel(DialogInterface dialog) {
        // Back or an outside touch ends the popup without a result.
        popupPresenter.dismiss();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The negative button ends the popup without a result.
        popupPresenter.dismiss();
    }

    @Override
    public void onClick(View view) {
        // On success, hands the email and password, exactly as typed, to onDismissed; on failure
        // this handler does not call the presenter.
        if (validateCredentials()) {
            popupPresenter.onDismissed(new MDDAccountCredentials(emailEditText.getText().toString(),
                    passwordEditText.getText().toString()));
        }
    }

    private boolean validateCredentials() {
        String mddPasswordConfirmation;
        if (registration) {
            mddPasswordConfirmation = passwordConfirmationEditText.getText().toString();
        } else {
            // Outside registration the hidden confirmation field is not read, and null is passed
            // to the validator instead.
            mddPasswordConfirmation = null;
        }

        return MDDAccountCredentialsValidator.validateCredentialsWithMessage(
                getContext(),
                emailEditText.getText().toString(),
                passwordEditText.getText().toString(),
                mddPasswordConfirmation
        );
    }
}
