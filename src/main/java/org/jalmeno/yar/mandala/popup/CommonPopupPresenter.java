/*
 * Mortar popup presenter that passes results to an optional handler. It adds helpers to dismiss
 * the showing view or to drop the attached view without passing it in.
 */
package org.jalmeno.yar.mandala.popup;

import android.os.Parcelable;

import mortar.PopupPresenter;

public class CommonPopupPresenter<D extends Parcelable, R> extends PopupPresenter<D, R> {
	private PopupResultHandler<R> popupResultHandler;

	public CommonPopupPresenter(String popupTag) {
		super(popupTag);
	}

	public void forceDismiss() {
		if (hasView() && getView().isShowing()) {
			getView().dismiss(true);
		}
	}

	@Override
	protected void onPopupResult(R result) {
		// With no handler set, the result is discarded.
		if (popupResultHandler == null) return;
		popupResultHandler.onPopupResult(result);
	}

	/**
	 * Drops whichever view is attached, and does nothing when there is none.
	 */
	public void dropView() {
		if (hasView()) {
			super.dropView(getView());
		}
	}

	public void setPopupResultHandler(PopupResultHandler<R> popupResultHandler) {
		this.popupResultHandler = popupResultHandler;
	}

	public interface PopupResultHandler<R> {
		void onPopupResult(R result);
	}
}
