/*
 * Shows a text prompt as an AlertDialog for a mortar PopupPresenter and reports the entered text
 * back to it. show builds the dialog from a TextInputDialogInfo, fills the edit text with the
 * info's value, and from then on writes every edit back into the info. OK dismisses the presenter
 * and hands it the text. Cancel and cancelling the dialog only dismiss it, so no result is
 * delivered. Input type and filters must be set before show, because they are applied only while
 * the dialog is being built.
 */
package org.jalmeno.yar.mandala.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import mortar.Popup;
import mortar.PopupPresenter;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.popupmodel.TextInputDialogInfo;

public class TextInputPopup implements Popup {

    private final Context context;
    /**
     * Default input type; setInputType replaces it, but only dialogs shown afterwards pick up the
     * change.
     */
    private int inputType = InputType.TYPE_CLASS_TEXT;
    /**
     * Stays null unless setInputFilters is called, and in that case the edit text keeps its own
     * filters.
     */
    private InputFilter[] inputFilters;
    /**
     * Null until the first show and replaced on each show; it is protected so subclasses can
     * adjust the shown dialog and its buttons.
     */
    protected AlertDialog dialog;

    public TextInputPopup(Context context) {
        this.context = context;
    }

    @Override
    public void show(Parcelable parcelable, boolean animate, PopupPresenter presenter) {
        // Mortar passes a plain Parcelable, which must be a TextInputDialogInfo or the cast fails.
        show((TextInputDialogInfo) parcelable, animate, presenter);
    }

    public void show(final TextInputDialogInfo info, boolean animate, final PopupPresenter presenter) {

        // Only one dialog is tracked in the dialog field, so a second show while it is visible is
        // rejected.
        if (isShowing()) {
            throw new IllegalStateException();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(info.getTitle())
                .setView(R.layout.prompt_dialog_view);

        setDialogListeners(builder, presenter);

        // The layout given to setView is inflated only when the dialog is shown, so the edit text
        // lookup has to come after this line.
        dialog = builder.show();
        EditText editText = (EditText) dialog.findViewById(R.id.prompt_dialog_edittext);
        editText.setText(info.getValue());
        if (inputFilters != null) {
            editText.setFilters(inputFilters);
        }
        editText.setInputType(inputType);
        // The watcher is added after setText, so filling in the initial value does not write back
        // into the info.
        setEditTextWatcher(editText, info);
        // Puts the cursor after the last character: for a value of "abc" the selection is set to
        // 3.
        editText.setSelection(editText.getText().length());

        Window window = dialog.getWindow();
        // Opens the soft keyboard together with the dialog.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void setDialogListeners(AlertDialog.Builder builder, final PopupPresenter presenter) {
        builder
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        presenter.dismiss();
                        EditText editText = (EditText) dialog.findViewById(R.id.prompt_dialog_edittext);
                        // The text is read from the dialog's edit text after the presenter has
                        // been dismissed and is passed on as a String result.
                        presenter.onDismissed(editText.getText().toString());
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        presenter.dismiss();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Back press or a touch outside the dialog ends like Cancel: dismiss only,
                        // with no onDismissed result.
                        presenter.dismiss();
                    }
                });
    }

    private void setEditTextWatcher(EditText editText, final TextInputDialogInfo info) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                info.setValue(editable.toString());
            }
        });
    }

    public void setInputFilters(InputFilter[] inputFilters) {
        this.inputFilters = inputFilters;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public boolean isShowing() {
        // Returns false before the first show, while dialog is still null.
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void dismiss(boolean animate) {
        dialog.dismiss();
    }
}
