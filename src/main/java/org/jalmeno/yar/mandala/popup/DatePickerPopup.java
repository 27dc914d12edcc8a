/*
 * Shows a date picker seeded from DateTimePickerDialogInfo and returns the chosen date through the
 * presenter. The info object is kept in step with the picker: a date-changed listener writes each
 * change into it, and dismiss copies the picker's current date into it. The info therefore holds
 * the last picked date even when no date is confirmed. A max date from the info, when present,
 * bounds the picker.
 */
package org.jalmeno.yar.mandala.popup;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.DatePicker;

import mortar.PopupPresenter;

import org.jalmeno.yar.mandala.dialog.ListenableDatePickerDialog;
import org.jalmeno.yar.mandala.popupmodel.DateTimePickerDialogInfo;
import org.jalmeno.yar.mandala.util.DatePickerContextWrapper;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class DatePickerPopup extends DateTimePickerPopup {
	private ListenableDatePickerDialog dialog;
	private DateTimePickerDialogInfo dateTimePickerDialogInfo;

	public DatePickerPopup(Context context) {
		super(context);
	}

	@Override
	public void show(final DateTimePickerDialogInfo dateTimePickerDialogInfo, boolean fullscreen, final PopupPresenter popupPresenter) {
		super.show(dateTimePickerDialogInfo, fullscreen, popupPresenter);
		this.dateTimePickerDialogInfo = dateTimePickerDialogInfo;

		// The month is passed minus one because DatePicker months are zero-based while Joda's
		// start at 1.
		dialog = new ListenableDatePickerDialog(
				new DatePickerContextWrapper(getContext()),
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// Only react while the picker is on screen
						if (!view.isShown()) {
							return;
						}

						popupPresenter.dismiss();
						// Converts back to Joda months by adding one, so picker month 0 becomes
						// January. The time of day is taken from the current clock.
						popupPresenter.onDismissed(new DateTime().withDate(year, monthOfYear + 1, dayOfMonth));
					}
				},
				dateTimePickerDialogInfo.getDateTime().getYear(),
				dateTimePickerDialogInfo.getDateTime().getMonthOfYear() - 1,
				dateTimePickerDialogInfo.getDateTime().getDayOfMonth());

		initOnCancelListeners(dialog, popupPresenter);
		initDateChangeListener(dateTimePickerDialogInfo);
		if (dateTimePickerDialogInfo.getMaxDate() != null) {
			dialog.getDatePicker().setMaxDate(dateTimePickerDialogInfo.getMaxDate().getMillis());
		}
		dialog.show();
	}

	@Override
	public void dismiss(boolean animate) {
		// Relies on show having created the dialog and stored the info.
		DatePicker datePicker = dialog.getDatePicker();
		// Start of day drops the time, unlike the current time of day kept by onDateSet.
		dateTimePickerDialogInfo.setDateTime(new LocalDate(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()).toDateTimeAtStartOfDay());

		super.dismiss(animate);
	}

	private void initDateChangeListener(final DateTimePickerDialogInfo dateTimePickerDialogInfo) {
		dialog.setDateChangedListener(new ListenableDatePickerDialog.DateChangedListener() {
			@Override
			public void dateChanged(DateTime newDate) {
				dateTimePickerDialogInfo.setDateTime(newDate);
			}
		});
	}

	@Override
	protected Dialog getDialog() {
		return dialog;
	}
}
