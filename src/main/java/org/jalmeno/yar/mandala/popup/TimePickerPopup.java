/*
 * Shows a time picker for a DateTimePickerDialogInfo and reports the chosen time to a mortar
 * PopupPresenter as a DateTime. The parent's show runs first. A ListenableTimePickerDialog is then
 * built from the info's hour, minute and 24-hour flag, given the parent's cancel listeners and a
 * change listener, and shown. Both the change listener and the confirm callback keep the info's
 * date and replace only the time, with seconds and milliseconds set to zero.
 */
package org.jalmeno.yar.mandala.popup;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Parcelable;
import android.widget.TimePicker;

import mortar.PopupPresenter;

import org.jalmeno.yar.mandala.dialog.ListenableTimePickerDialog;
import org.jalmeno.yar.mandala.popupmodel.DateTimePickerDialogInfo;
import org.joda.time.DateTime;

public class TimePickerPopup extends DateTimePickerPopup {
    private ListenableTimePickerDialog dialog;

    public TimePickerPopup(Context context) {
        super(context);
    }

    @Override
    public void show(Parcelable parcelable, boolean animate, PopupPresenter presenter) {
        show((DateTimePickerDialogInfo) parcelable, animate, presenter);
    }

    @Override
    public void show(final DateTimePickerDialogInfo info, boolean animate, final PopupPresenter presenter) {
        super.show(info, animate, presenter);
        dialog = new ListenableTimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                // A time-set callback that arrives while the picker is not on screen delivers no
                // result and does not dismiss the presenter.
                if (!timePicker.isShown()) return;

                presenter.dismiss();
                // If the info holds 14:05:30 and 9:15 is picked, the result is the same day at
                // 09:15:00.000.
                presenter.onDismissed(info.getDateTime().withTime(hour, minute, 0, 0));
            }
        }, info.getDateTime().getHourOfDay(), info.getDateTime().getMinuteOfHour(), info.is24HourFormat());
        initOnCancelListeners(dialog, presenter);
        initTimeChangeListener(info);
        dialog.show();
    }

    private void initTimeChangeListener(final DateTimePickerDialogInfo info) {
        dialog.setTimeChangedListener(new ListenableTimePickerDialog.TimeChangedListener() {
            @Override
            public void timeChanged(DateTime dateTime) {
                // Keeps the info's time in step with the picker while it is being turned, before
                // any confirmation.
                info.setDateTime(info.getDateTime().withTime(dateTime.getHourOfDay(), dateTime.getMinuteOfHour(), 0, 0));
            }
        });
    }

    @Override
    protected Dialog getDialog() {
        return dialog;
    }
}
