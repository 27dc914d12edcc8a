package org.jalmeno.yar.mandala.dialog;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import org.joda.time.DateTime;

/**
 * TimePickerDialog that also reports every time the user scrolls to, not only the one confirmed.
 * The reported DateTime is today at the picked hour and minute.
 */
public class ListenableTimePickerDialog extends TimePickerDialog {
	private TimeChangedListener timeChangedListener;

	public ListenableTimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
		super(context, listener, hourOfDay, minute, is24HourView);
	}

	public void setTimeChangedListener(TimeChangedListener timeChangedListener) {
		this.timeChangedListener = timeChangedListener;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		super.onTimeChanged(view, hourOfDay, minute);
		if (timeChangedListener != null) {
			timeChangedListener.timeChanged(new DateTime().withTime(hourOfDay, minute, 0, 0));
		}
	}

	public interface TimeChangedListener {
		void timeChanged(DateTime dateTime);
	}
}
