/*
 * Card that shows one statistics summary: title, time range, average weight, change from a
 * previous value, BMI and category. It binds its own child views in onFinishInflate, so the
 * setters work only after inflation. setMeasurementUnitsManager must be called before
 * setAverageWeightValue or setDifferenceValue, since both format through the manager. A caller
 * fills the card by calling the setters one by one; none depends on another.
 */
package org.jalmeno.yar.weightdiary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.jalmeno.yar.mandala.util.ColorUtils;
import org.jalmeno.yar.mandala.util.DateTimeFormatter;
import org.jalmeno.yar.mandala.util.NumberUtils;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager;
import org.joda.time.DateTime;

public class StatisticsCardView extends CardView {
    @BindView(R.id.statisticsCardTitle)
    protected TextView titleTextView;
    @BindView(R.id.statisticsCardTimeInterval)
    protected TextView timeIntervalTextView;
    @BindView(R.id.averageWeightValue)
    protected TextView averageWeightTextView;
    @BindView(R.id.differenceRow)
    protected RelativeLayout differenceRowView;
    @BindView(R.id.weightDifferenceValue)
    protected TextView differenceTextView;
    @BindView(R.id.averageBMIValue)
    protected TextView averageBMITextView;
    @BindView(R.id.categoryValue)
    protected TextView categoryTextView;
    private final ColorUtils colorUtils;
    private MeasurementUnitsManager measurementUnitsManager;

    public StatisticsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built once per card from the constructing context and reused to colour the difference
        // text.
        colorUtils = new ColorUtils(context);
    }

    public void setMeasurementUnitsManager(MeasurementUnitsManager measurementUnitsManager) {
        this.measurementUnitsManager = measurementUnitsManager;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here rather than in the constructor ensures the child views from the layout file
        // already exist.
        ButterKnife.bind(this);
    }

    public void setTitleText(int titleResourceId) {
        titleTextView.setText(titleResourceId);
    }

    public void setTimePeriodText(DateTime initialDate) {
        // The range starts one day after initialDate and ends at the moment of the call, so the
        // end moves each time the method runs.
        DateTime startTime = initialDate.plusDays(1);
        DateTime endTime = new DateTime();
        String text = String.format("%s - %s",
                                    DateTimeFormatter.shortDateString(startTime),
                                    DateTimeFormatter.shortDateString(endTime));
        timeIntervalTextView.setText(text);
    }

    public void setAverageWeightValue(Float value) {
        averageWeightTextView.setText(measurementUnitsManager.weightToStringWithUnits(value));
    }

    /**
     * A null previousValue hides the row. Otherwise value must be non-null, because unboxing it
     * throws. difference = value - previousValue: 80.0 and 78.5 give 1.5, while 78.0 and 80.0
     * give -2.0.
     */
    public void setDifferenceValue(Float value, Float previousValue) {
        if (previousValue == null) {
            differenceRowView.setVisibility(GONE);
        } else {
            differenceRowView.setVisibility(VISIBLE);
            // Only the sign of this raw difference is used below; the displayed number comes from
            // the manager's absolute difference.
            float difference = value - previousValue;
            String differenceText =
                    measurementUnitsManager.weightAbsDifferenceWithUnitsToString(value,
                                                                                 previousValue);
            // The absolute text carries no sign, so a drop gets a "- " prefix: 78.0 against 80.0
            // gives difference -2.0 and the prefixed text. A zero difference gets no prefix.
            differenceText = difference < 0 ? "- " + differenceText : differenceText;
            differenceTextView.setText(differenceText);
            // The colour is chosen from the same sign, so prefix and colour always agree.
            differenceTextView.setTextColor(colorUtils.determineColorByValueSign(difference));
        }
    }

    public void setBMIValue(float bmiValue) {
        // Rounded to two decimal places through NumberUtils before being turned into text.
        String formattedBmiValue = NumberUtils.floatToString(NumberUtils.roundFloat(bmiValue, 2));
        averageBMITextView.setText(formattedBmiValue);
    }

    public void setCategoryText(int categoryTextResId) {
        // Resolves the resource id to a string with the view's context before setting it.
        categoryTextView.setText(getContext().getString(categoryTextResId));
    }

}
