/*
 * Confirmation dialog with an added checkbox layout. The checkbox state is saved to a boolean
 * setting when either button is pressed. The setting stores the inverse of the checkbox, so a
 * checked box records that the popup should not be shown again.
 */
package org.jalmeno.yar.mandala.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import mortar.PopupPresenter;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.popupmodel.AlertDialogInfo;
import org.jalmeno.yar.mandala.settings.wrapper.BooleanLocalSetting;

public class ConfirmationWithCheckboxPopup extends CommonConfirmationPopup<AlertDialogInfo> {
	private AlertDialog dialog;
	private final BooleanLocalSetting shouldShowPopup;

	public ConfirmationWithCheckboxPopup(Context context, BooleanLocalSetting shouldShowPopup) {
		super(context);
		this.shouldShowPopup = shouldShowPopup;
	}

	@Override
	public void show(AlertDialogInfo info, boolean fullscreen, PopupPresenter popupPresenter) {
		super.show(info, fullscreen, popupPresenter);
		dialog = new AlertDialog.Builder(context)
				.setView(R.layout.confirmation_with_checkbox_popup)
				.setTitle(info.getTitle())
				.setMessage(info.getMessage())
				.setPositiveButton(info.getConfirm(), this)
				.setNegativeButton(info.getCancel(), this)
				.setOnCancelListener(this)
				.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The result reaches the presenter before the setting is written. A cancel goes through
		// onCancel instead, so it leaves the setting unchanged.
		super.onClick(dialog, which);

		// this.dialog is used because the parameter hides the field and, as a DialogInterface, has
		// no findViewById.
		CheckBox checkbox = (CheckBox) this.dialog.findViewById(R.id.shouldShowPopupCheckbox);
		shouldShowPopup.set(!checkbox.isChecked());
	}

	@Override
	public AlertDialog getDialog() {
		return dialog;
	}
}
