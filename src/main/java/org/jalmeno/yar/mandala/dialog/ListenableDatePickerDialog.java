package org.jalmeno.yar.mandala.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * DatePickerDialog that also reports every date the user scrolls to, not only the one confirmed.
 */
public class ListenableDatePickerDialog extends DatePickerDialog {
	private DateChangedListener dateChangedListener;

	public ListenableDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
		super(context, listener, year, monthOfYear, dayOfMonth);
	}

	public void setDateChangedListener(DateChangedListener dateChangedListener) {
		this.dateChangedListener = dateChangedListener;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
		super.onDateChanged(view, year, month, dayOfMonth);
		if (dateChangedListener != null) {
			// The picker's months are 0-based while Joda's are 1-based.
			dateChangedListener.dateChanged(new LocalDate(year, month + 1, dayOfMonth).toDateTimeAtStartOfDay());
		}
	}

	public interface DateChangedListener {
		void dateChanged(DateTime newDate);
	}
}
