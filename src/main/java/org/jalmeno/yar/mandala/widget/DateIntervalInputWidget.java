/*
 * Lets the user pick a reporting date range, either as a preset interval from a spinner or as
 * custom start and end dates from a popup date picker. The constructor injects the shared picker
 * presenter and inflates the layout, onFinishInflate finds the child views and wires their
 * listeners, and initialize must then be called to fill them. Every path ends in setStartDate and
 * setEndDate, which keep the stored range at whole days. Spinner changes and picker results both
 * call the registered callback, which reads the range back through the getters.
 */
package org.jalmeno.yar.mandala.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.R;
import org.jalmeno.yar.mandala.callbacks.DateIntervalInputCallback;
import org.jalmeno.yar.mandala.mortarscreen.ObjectGraphService;
import org.jalmeno.yar.mandala.popup.CommonPopupPresenter;
import org.jalmeno.yar.mandala.popup.DatePickerPopup;
import org.jalmeno.yar.mandala.popup.qualifier.DatePickerForDateIntervalWidget;
import org.jalmeno.yar.mandala.popupmodel.DateTimePickerDialogInfo;
import org.jalmeno.yar.mandala.util.DateIntervalEnum;
import org.jalmeno.yar.mandala.util.DateTimeFormatter;
import org.joda.time.DateTime;

public class DateIntervalInputWidget extends ScrollView {

    /**
     * Built once when the widget is constructed, so each preset start is measured from that
     * moment, not from when the interval is picked. Each start lies one day after the period's
     * length back: LAST_WEEK gives six days ago, which setStartDate moves to midnight, so with an
     * end of today at 23:59:59.999 the range covers seven calendar days.
     */
    private final Map<DateIntervalEnum, DateTime> startDates = ImmutableMap.of(
            DateIntervalEnum.LAST_YEAR, new DateTime().minusYears(1).plusDays(1),
            DateIntervalEnum.LAST_QUARTER, new DateTime().minusMonths(3).plusDays(1),
            DateIntervalEnum.LAST_MONTH, new DateTime().minusMonths(1).plusDays(1),
            DateIntervalEnum.LAST_WEEK, new DateTime().minusWeeks(1).plusDays(1)
    );

    /**
     * Shared by both date fields; each show first replaces the result handler, so only the last
     * field opened receives the picked date.
     */
    @Inject
    @DatePickerForDateIntervalWidget
    CommonPopupPresenter<DateTimePickerDialogInfo, DateTime> datePickerPopupPresenter;

    protected Spinner dateIntervalSpinner;
    protected EditText startDateEditText;
    protected EditText endDateEditText;

    private DateTime startDate;
    private DateTime endDate;
    private DateIntervalEnum dateInterval;

    /**
     * Called on spinner changes and picker results without a null check, so it must be set before
     * the user interacts.
     */
    private DateIntervalInputCallback dateIntervalInputCallback;
    /**
     * Start used for All_TIME; it must be non-null before that interval is applied.
     */
    private DateTime firstRecordDatetime;

    public DateIntervalInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injection happens in the constructor so the presenter exists by the time onFinishInflate
        // hands it a popup view.
        ObjectGraphService.getObjectGraph(getContext().getApplicationContext()).inject(this);

        inflate(context, R.layout.date_interval_input_widget, this);
    }

    /**
     * Call after inflation. firstRecordDatetime is stored first because setDateInterval reads it
     * for All_TIME, and the explicit start and end are applied last, so they override whatever the
     * preset computed.
     */
    public void initialize(DateTime firstRecordDatetime, DateIntervalEnum dateIntervalEnum, DateTime startDate, DateTime endDate) {
        this.firstRecordDatetime = firstRecordDatetime;
        setDateInterval(dateIntervalEnum);

        dateIntervalSpinner.setAdapter(createArrayAdapter(DateIntervalEnum.createTimePeriodTitles(getContext())));
        // Relies on toInt giving the same position as the title's place in the array, the same
        // mapping fromInt reverses in the listener.
        dateIntervalSpinner.setSelection(dateInterval.toInt());

        setStartDate(startDate);
        setEndDate(endDate);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Paired with dropView in onDetachedFromWindow.
        datePickerPopupPresenter.takeView(new DatePickerPopup(getContext()));

        dateIntervalSpinner = (Spinner) findViewById(R.id.date_interval_spinner);
        startDateEditText = (EditText) findViewById(R.id.start_date_edit_text);
        endDateEditText = (EditText) findViewById(R.id.end_date_edit_text);

        setupDateEditTextListeners();
        setupDateIntervalSpinnerListener();

    }

    private void setupDateEditTextListeners() {
        startDateEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartDatePicker();
            }
        });

        endDateEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndDatePicker();
            }
        });
    }

    private void setupDateIntervalSpinnerListener() {
        dateIntervalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // CUSTOM leaves the dates as they are; any other choice recomputes them before the
                // callback reads them.
                setDateInterval(DateIntervalEnum.fromInt(position));
                dateIntervalInputCallback.onInputChanged();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        datePickerPopupPresenter.dropView();
        super.onDetachedFromWindow();
    }

    /**
     * Stores the day at midnight but shows the value as given.
     */
    private void setStartDate(DateTime dateTime) {
        startDate = dateTime.withTime(0, 0, 0, 0);
        startDateEditText.setText(DateTimeFormatter.longDateString(dateTime));
    }

    private void setEndDate(DateTime dateTime) {
        // Last millisecond of the day, so a range ending today includes every time on it.
        endDate = dateTime.withTime(23, 59, 59, 999);
        endDateEditText.setText(DateTimeFormatter.longDateString(dateTime));
    }

    public void setDateInterval(DateIntervalEnum dateInterval) {
        this.dateInterval = dateInterval;

        // Needed because picking a date switches the spinner to CUSTOM; returning here keeps the
        // picked date when that selection is reported.
        if (dateInterval.equals(DateIntervalEnum.CUSTOM)) return;

        setEndDate(new DateTime());

        if (dateInterval.equals(DateIntervalEnum.All_TIME))
            setStartDate(firstRecordDatetime);
        else
            setStartDate(startDates.get(dateInterval));
    }

    public void setDateIntervalInputCallback(DateIntervalInputCallback dateIntervalInputCallback) {
        this.dateIntervalInputCallback = dateIntervalInputCallback;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public DateIntervalEnum getDateInterval() {
        return dateInterval;
    }

    public void showStartDatePicker() {
        datePickerPopupPresenter.setPopupResultHandler(new CommonPopupPresenter.PopupResultHandler<DateTime>() {
            @Override
            public void onPopupResult(DateTime dateTime) {
                if (dateTime == null) return;
                setStartDate(dateTime);
                // Marks the range as hand-edited; setDateInterval(CUSTOM) then changes nothing.
                dateIntervalSpinner.setSelection(DateIntervalEnum.CUSTOM.toInt());
                dateIntervalInputCallback.onInputChanged();
            }
        });
        // Opens on the current start, passing the current time as the second value.
        datePickerPopupPresenter.show(new DateTimePickerDialogInfo(startDate, new DateTime()));
    }

    public void showEndDatePicker() {
        datePickerPopupPresenter.setPopupResultHandler(new CommonPopupPresenter.PopupResultHandler<DateTime>() {
            @Override
            public void onPopupResult(DateTime dateTime) {
                if (dateTime == null) return;
                setEndDate(dateTime);
                dateIntervalSpinner.setSelection(DateIntervalEnum.CUSTOM.toInt());
                dateIntervalInputCallback.onInputChanged();
            }
        });
        datePickerPopupPresenter.show(new DateTimePickerDialogInfo(endDate, new DateTime()));
    }

    private ArrayAdapter<String> createArrayAdapter(String[] values) {
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(),
                R.layout.spinner_item_view, values);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return spinnerAdapter;
    }

}
