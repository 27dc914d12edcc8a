/*
 * Asks the user whether to download a companion app. The dialog uses a custom layout filled with
 * the name, icon and description from CompanionAppInfo. The Yes and No buttons and cancel all
 * route to this instance, so the base class turns them into a Boolean result for the presenter.
 */
package org.jalmeno.yar.mandala.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import mortar.PopupPresenter;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.popupmodel.CompanionAppInfo;

public class CompanionAppDownloadPopup extends CommonConfirmationPopup<CompanionAppInfo> {
	private AlertDialog dialog;

	public CompanionAppDownloadPopup(Context context) {
		super(context);
	}

	@SuppressLint("InflateParams")
	@Override
	public void show(CompanionAppInfo info, boolean fullscreen, PopupPresenter popupPresenter) {
		// The base call comes first, so a second show while the dialog is visible throws before
		// anything is inflated.
		super.show(info, fullscreen, popupPresenter);
		// The parent is null because the view is handed to the dialog builder, not attached to an
		// existing parent; the lint warning for that is suppressed.
		View companionAppAdDialogView = LayoutInflater.from(context).inflate(R.layout.companion_app_ad_dialog, null, false);

		initDialogView(companionAppAdDialogView, info);

		dialog = new AlertDialog.Builder(context)
				.setView(companionAppAdDialogView)
				.setPositiveButton(android.R.string.yes, this)
				.setNegativeButton(android.R.string.no, this)
				.setOnCancelListener(this)
				.show();
	}

	@Override
	public AlertDialog getDialog() {
		return dialog;
	}

	private void initDialogView(View dialogView, CompanionAppInfo info) {
		TextView headerTextView = (TextView) dialogView.findViewById(R.id.companion_app_dialog_header);
		// The name fills the placeholder in the header format string.
		headerTextView.setText(context.getString(R.string.companion_app_available, info.getName()));
		// Puts the app icon to the left of the header text; the zeros leave the other sides empty.
		headerTextView.setCompoundDrawablesWithIntrinsicBounds(info.getIconId(), 0, 0, 0);
		TextView descriptionTextView = (TextView) dialogView.findViewById(R.id.companion_app_description);
		descriptionTextView.setText(info.getDescription());

		TextView companionDescriptionTextView = (TextView) dialogView.findViewById(R.id.companion_app_download_offer);
		companionDescriptionTextView.setText(context.getString(R.string.companion_app_download_offer, info.getName()));
	}
}
