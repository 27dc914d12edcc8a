/*
 * Base class for Mortar yes/no popups built on an AlertDialog that each subclass supplies. show
 * only stores the presenter and throws if the dialog is already up, so subclasses call it first
 * and then build their dialog. A button click and a cancel both dismiss through the presenter and
 * report a Boolean result. That result is true only for the positive button.
 */
package org.jalmeno.yar.mandala.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcelable;

import androidx.appcompat.app.AlertDialog;

import mortar.Popup;
import mortar.PopupPresenter;

public abstract class CommonConfirmationPopup<T extends Parcelable> implements Popup<T, Boolean>, DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	protected final Context context;
	private PopupPresenter popupPresenter;

	public CommonConfirmationPopup(Context context) {
		this.context = context;
	}

	@Override
	public void show(T info, boolean fullscreen, PopupPresenter<T, Boolean> popupPresenter) {
		if (isShowing()) {
			throw new IllegalStateException();
		}

		this.popupPresenter = popupPresenter;
	}

	@Override
	public boolean isShowing() {
		return getDialog() != null && getDialog().isShowing();
	}

	@Override
	public void dismiss(boolean animate) {
		// Skips dismissing when the dialog has no owner activity or that activity is finishing.
		if (isShowing() && getDialog().getOwnerActivity() != null && !getDialog().getOwnerActivity().isFinishing()) {
			getDialog().dismiss();
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		popupPresenter.dismiss();
		popupPresenter.onDismissed(which == DialogInterface.BUTTON_POSITIVE);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Back or an outside tap counts as a negative answer.
		popupPresenter.dismiss();
		popupPresenter.onDismissed(false);
	}

	@Override
	public Context getContext() {
		return context;
	}

	public abstract AlertDialog getDialog();
}
