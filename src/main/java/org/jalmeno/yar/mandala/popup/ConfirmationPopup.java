/*
 * Plain confirmation dialog. Its title, message and button labels come from AlertDialogInfo, and
 * the base class turns the buttons and cancel into a true or false result.
 */
package org.jalmeno.yar.mandala.popup;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import mortar.PopupPresenter;

import org.jalmeno.yar.mandala.popupmodel.AlertDialogInfo;

public class ConfirmationPopup extends CommonConfirmationPopup<AlertDialogInfo> {
	private AlertDialog dialog;

	public ConfirmationPopup(Context context) {
		super(context);
	}

	@Override
	public void show(AlertDialogInfo info, boolean fullscreen, PopupPresenter popupPresenter) {
		super.show(info, fullscreen, popupPresenter);
		// The builder's show both creates and displays the dialog. It is stored so that isShowing
		// and dismiss in the base class can reach it.
		dialog = new AlertDialog.Builder(context)
				.setTitle(info.getTitle())
				.setMessage(info.getMessage())
				.setPositiveButton(info.getConfirm(), this)
				.setNegativeButton(info.getCancel(), this)
				.setOnCancelListener(this)
				.show();
	}

	@Override
	public AlertDialog getDialog() {
		return dialog;
	}
}
