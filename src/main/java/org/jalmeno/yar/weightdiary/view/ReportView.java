/*
 * Hosts the report settings: a spinner picks the output format and a date-interval widget collects
 * the period, both feeding the injected ReportScreen.Presenter. The presenter field is filled by
 * Dagger members injection and the two child views by ButterKnife; both must be set before
 * initialize runs, since it dereferences them. A spinner pick goes to
 * onOutputFormatSpinnerItemSelected, which hands it to presenter.setReportFormat. The date getters
 * read the widget's current state on every call.
 */
package org.jalmeno.yar.weightdiary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnItemSelected;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.callbacks.DateIntervalInputCallback;
import org.jalmeno.yar.mandala.flow.HandlesBack;
import org.jalmeno.yar.mandala.report.ReportFormatEnum;
import org.jalmeno.yar.mandala.util.DateIntervalEnum;
import org.jalmeno.yar.mandala.widget.CustomLinearLayout;
import org.jalmeno.yar.mandala.widget.DateIntervalInputWidget;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.screen.ReportScreen;
import org.joda.time.DateTime;

public class ReportView extends CustomLinearLayout<ReportScreen.Presenter> implements HandlesBack {
    @Inject
    protected ReportScreen.Presenter presenter;
    @BindView(R.id.output_format_spinner)
    protected Spinner outputFormatSpinner;
    @BindView(R.id.date_interval_input)
    protected DateIntervalInputWidget dateIntervalInputWidget;

    public ReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(ReportFormatEnum reportFormat,
                           DateTime currentDate,
                           DateIntervalEnum dateInterval,
                           DateTime startDateInput,
                           DateTime endDateInput) {
        // The spinner lists the titles from createReportFormatTitles; its positions are treated as
        // ReportFormatEnum int values both here and in fromInt below.
        outputFormatSpinner.setAdapter(createArrayAdapter(ReportFormatEnum.createReportFormatTitles(getContext())));
        outputFormatSpinner.setSelection(reportFormat.toInt());
        dateIntervalInputWidget.initialize(currentDate, dateInterval, startDateInput, endDateInput);
    }

    private ArrayAdapter<String> createArrayAdapter(String[] titles) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                                                          R.layout.spinner_item_view,
                                                          titles);
        // The closed spinner uses the app's spinner_item_view layout, while the open list uses the
        // platform's default dropdown row.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Uses the same position-to-format mapping as initialize, so a format whose toInt is outside
     * the title array's range fails in setSelection.
     */
    public void setOutputFormatSpinnerValue(ReportFormatEnum reportFormat) {
        outputFormatSpinner.setSelection(reportFormat.toInt());
    }

    public void setDateIntervalInputCallback(DateIntervalInputCallback callback) {
        dateIntervalInputWidget.setDateIntervalInputCallback(callback);
    }

    public DateTime getStartDate() {
        return dateIntervalInputWidget.getStartDate();
    }

    public DateTime getEndDate() {
        return dateIntervalInputWidget.getEndDate();
    }

    public DateIntervalEnum getDateInterval() {
        return dateIntervalInputWidget.getDateInterval();
    }

    @OnItemSelected(R.id.output_format_spinner)
    protected void onOutputFormatSpinnerItemSelected(int index) {
        // Converts the spinner position back with fromInt, the inverse of the toInt used to select
        // it.
        presenter.setReportFormat(ReportFormatEnum.fromInt(index));
    }

    @Override
    public boolean onBackPressed() {
        presenter.handleBackPressed();
        // Reports the press as consumed whatever the presenter does with it.
        return true;
    }

    @Override
    public ReportScreen.Presenter getPresenter() {
        return presenter;
    }

}
