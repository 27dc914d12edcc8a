/*
 * Shows a single-field number prompt, keeps the shown NumberInputDialogInfo's value in step with
 * each edit, and on OK returns the typed number to the Mortar PopupPresenter only when it lies
 * within the info's minimum and maximum. show builds the dialog, pre-fills and configures the
 * field, attaches the watcher and takes over the positive button. onClick re-parses the field with
 * the same parseValue rule the watcher uses, and reads the bounds from popupPresenter.showing().
 * Cancel and back dismiss with no result.
 */
package org.jalmeno.yar.mandala.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import mortar.Popup;
import mortar.PopupPresenter;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.popupmodel.NumberInputDialogInfo;

/**
 * Number input popup implementation.
 */
public class NumberInputPopup implements Popup, View.OnClickListener {
    private final Context context;
    /**
     * Null until the first show, which isShowing relies on; dismiss expects show to have run.
     */
    protected AlertDialog dialog;

    /**
     * Set in show and used by onClick to read the bounds and deliver the result.
     */
    private PopupPresenter popupPresenter;

    public NumberInputPopup(Context context) {
        this.context = context;
    }

    @Override
    public void show(Parcelable parcelable, boolean animated, PopupPresenter popupPresenter) {
        show((NumberInputDialogInfo) parcelable, animated, popupPresenter);
    }

    public void show(NumberInputDialogInfo info, boolean animated, PopupPresenter popupPresenter) {
        if (isShowing())
            throw new IllegalStateException();

        this.popupPresenter = popupPresenter;

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(info.getTitle())
                .setView(R.layout.prompt_dialog_view);

        setDialogListeners(builder, popupPresenter);

        dialog = builder.show();
        EditText editText = dialog.findViewById(R.id.prompt_dialog_edittext);
        // Pre-fills the stored number as text; for example, 0 becomes "0".
        editText.setText(String.valueOf(info.getValue()));
        // A number class without the signed flag, so the field takes digits only and parseValue
        // normally sees digit strings or empty text.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);

        setEditTextWatcher(editText, info);


        // Puts the cursor after the pre-filled digits, so typing appends to the number instead of
        // inserting at the start.
        editText.setSelection(editText.getText().length());
        // Setting the view listener after show stops AlertDialog from closing on OK, so an
        // out-of-range entry keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(this);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void setDialogListeners(AlertDialog.Builder builder, final PopupPresenter popupPresenter) {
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

    private void setEditTextWatcher(EditText editText, final NumberInputDialogInfo numberInputDialogInfo) {
        editText.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                            }

                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {
                                                // Each edit stores the parsed number in the info,
                                                // using the same empty and overflow rules as
                                                // onClick.
                                                numberInputDialogInfo.setValue(parseValue(s.toString()));
                                            }
                                        }
        );
    }

    /**
     * An empty field is stored as 0, and digits beyond the int range read as the largest int, so
     * OK gives the "more" toast for them.
     */
    private static int parseValue(String newVal) {
        if (newVal.length() == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(newVal);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public void onClick(View view) {
        EditText editText = dialog.findViewById(R.id.prompt_dialog_edittext);
        // Re-parses the on-screen text instead of reading the info, so the check uses exactly what
        // is shown.
        int valToSend = parseValue(editText.getText().toString());
        // With a minimum of 1 and a maximum of 100, empty text parses to 0 and shows the "less"
        // toast ending in 1, "250" shows the "more" toast ending in 100, and "42" passes; both
        // bounds are inclusive.
        if (valToSend < ((NumberInputDialogInfo) popupPresenter.showing()).getMinimum()) {
            Toast.makeText(context, context.getString(R.string.value_should_not_be_less) +
                    ((NumberInputDialogInfo) popupPresenter.showing()).getMinimum(), Toast.LENGTH_SHORT).show();
        } else if (valToSend > ((NumberInputDialogInfo) popupPresenter.showing()).getMaximum()) {
            Toast.makeText(getContext(), context.getString(R.string.value_should_not_be_more) +
                    ((NumberInputDialogInfo) popupPresenter.showing()).getMaximum(), Toast.LENGTH_SHORT).show();
        } else {
            // Dismisses first, then returns the accepted number as the result.
            popupPresenter.dismiss();
            popupPresenter.onDismissed(valToSend);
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
