/*
 * Specializes the text prompt for entering a nickname: the dialog can be made non-cancelable, and
 * an empty nickname is not saved. After the parent has built and shown the dialog, show resets the
 * edit text's input type and applies the cancelable flag to back, outside touch and the Cancel
 * button. It then relabels OK as Save and replaces that button's click handling. The new handler
 * keeps the dialog open and shows a toast when the text is empty; otherwise it dismisses the
 * presenter and passes the text on.
 */
package org.jalmeno.yar.mandala.popup;

import android.content.Context;
import android.os.Parcelable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import mortar.PopupPresenter;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.popupmodel.TextInputDialogInfo;

public class UserNicknameInputPopup extends TextInputPopup {
    private final boolean cancelable;

    public UserNicknameInputPopup(Context context) {
        // The single-argument form allows cancelling.
        this(context, true);
    }

    public UserNicknameInputPopup(Context context, boolean cancelable) {
        super(context);
        this.cancelable = cancelable;
    }

    @Override
    public void show(Parcelable parcelable, boolean animate, PopupPresenter presenter) {
        show((TextInputDialogInfo) parcelable, animate, presenter);
    }

    @Override
    public void show(final TextInputDialogInfo info, boolean animate, final PopupPresenter presenter) {
        super.show(info, animate, presenter);
        // Runs after the parent's show, so this input type replaces any value set through
        // setInputType.
        setupEditText();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // A non-cancelable dialog also hides Cancel, which leaves Save as the only way to close
        // it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setVisibility(cancelable ? View.VISIBLE : View.GONE);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.save);
        // Setting a View listener on the shown button replaces the builder's OK listener, and the
        // dialog then no longer closes by itself when the button is tapped, which is what lets an
        // empty entry keep it open.
        setupSaveButtonOnClickListener(presenter);
    }

    private void setupSaveButtonOnClickListener(final PopupPresenter presenter) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText editText = (EditText) dialog.findViewById(R.id.prompt_dialog_edittext);
                String textFromEditText = editText.getText().toString();
                // Only the empty string is refused: a single space counts as a nickname and is
                // passed on.
                if (!textFromEditText.isEmpty()) {
                    presenter.dismiss();
                    presenter.onDismissed(textFromEditText);
                } else {
                    Toast.makeText(getContext(), R.string.nickname_should_not_be_empty, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setupEditText() {
        EditText editText = (EditText) dialog.findViewById(R.id.prompt_dialog_edittext);
        // Capitalizes the first letter of each sentence while the user types.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        editText.setSelection(editText.getText().length());
    }
}
