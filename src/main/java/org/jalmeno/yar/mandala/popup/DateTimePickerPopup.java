package org.jalmeno.yar.mandala.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcelable;

import mortar.Popup;
import mortar.PopupPresenter;

import org.jalmeno.yar.mandala.popupmodel.DateTimePickerDialogInfo;

/**
 * Base for the date and time picker popups. Popup is used raw so that subclasses can declare
 * show(DateTimePickerDialogInfo, ...) next to the inherited show(Parcelable, ...). Cancelling
 * delivers a null result.
 */
public abstract class DateTimePickerPopup implements Popup {
	private final Context context;

	public DateTimePickerPopup(Context context) {
		this.context = context;
	}

	@Override
	public void show(Parcelable parcelable, boolean fullscreen, PopupPresenter popupPresenter) {
		show((DateTimePickerDialogInfo) parcelable, fullscreen, popupPresenter);
	}

	/**
	 * Subclasses call this first and then build and show their dialog.
	 */
	public void show(DateTimePickerDialogInfo info, boolean fullscreen, PopupPresenter popupPresenter) {
		// Showing again while the dialog is open is rejected.
		if (isShowing()) {
			throw new IllegalStateException();
		}
	}

	protected void initOnCancelListeners(Dialog dialog, final PopupPresenter popupPresenter) {
		// Back, outside touches and the Cancel button all cancel the dialog.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				popupPresenter.dismiss();
				popupPresenter.onDismissed(null);
			}
		});
	}

	protected abstract Dialog getDialog();

	@Override
	public boolean isShowing() {
		return getDialog() != null && getDialog().isShowing();
	}

	@Override
	public void dismiss(boolean animate) {
		if (isShowing()) {
			getDialog().dismiss();
		}
	}

	@Override
	public Context getContext() {
		return context;
	}
}
