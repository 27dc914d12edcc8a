package org.jalmeno.yar.weightdiary.report;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Locale;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.util.NumberUtils;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.model.BodyWeight;
import org.jalmeno.yar.weightdiary.util.BMIManager;
import org.jalmeno.yar.weightdiary.util.MeasurementUnitsManager;

/**
 * The weight rows and statistics for the mandala reporters. Subclasses must have members injected
 * before use; bmiManager and unitsManager are null until then.
 */
public abstract class Reporter extends org.jalmeno.yar.mandala.report.Reporter {

    @Inject protected BMIManager bmiManager;
    @Inject protected MeasurementUnitsManager unitsManager;

    public Reporter(Context context) {
        super(context);
    }

    @Override
    public String reportDirName() {
        return "WeightDiary";
    }

    /**
     * A cached report is shared from its file; a saved one goes to Documents through MediaStore.
     */
    protected OutputStream openReportStream(File reportFile) throws FileNotFoundException {
        return isCachedReport(reportFile)
                ? new FileOutputStream(reportFile) : createOutputStream(reportFile.getName());
    }

    /**
     * BMI is rounded to two decimal places for display.
     */
    private float determineBMIByWeight(float weight) {
        float bmi = bmiManager.calculateBMI(weight);
        bmi = NumberUtils.roundFloat(bmi, 2);
        return bmi;
    }

    private String determineCategoryByWeight(float weight) {
        // determineStringIdByBMI takes the weight and works out the BMI itself.
        String category = context.getString(bmiManager.determineStringIdByBMI(weight));

        return category;
    }

    protected String getHistoryTableTitle() {
        return context.getString(R.string.history);
    }

    protected String getStatisticsTableTitle() {
        return context.getString(R.string.statistics);
    }

    /**
     * Column order must match determineHistoryRowByRecord: time, weight, BMI, note.
     */
    protected String[] getHistoryTableHeaders() {
        String[] headers = new String[] {
            context.getString(R.string.record_time),
            determineHeaderByStringId(R.string.weight),
            context.getString(R.string.bmi),
            context.getString(R.string.note)
        };

        return headers;
    }

    /**
     * Order must match determineStatisticsByAverageWeight: weight, BMI, category.
     */
    protected String[] getStatisticsTableHeaders() {
        String[] headers = new String[] {
            determineHeaderByStringId(R.string.average_body_weight),
            context.getString(R.string.average_bmi),
            context.getString(R.string.average_bmi_category)
        };

        return headers;
    }

    /**
     * Weight is formatted by unitsManager, the same source as the units in the weight header.
     */
    protected String[] determineHistoryRowByRecord(BodyWeight record) {
        float bmi = determineBMIByWeight(record.getWeight());
        String time = timestampToString(record.getTimestamp());
        String note = record.getUserNote();
        String weight = unitsManager.weightToString(record.getWeight());
        String bmiString = NumberUtils.floatToString(bmi);
        String[] row = new String[] { time, weight, bmiString, note };

        return row;
    }

    protected String[] determineStatisticsByAverageWeight(float averageWeight) {
        float averageBmi = determineBMIByWeight(averageWeight);
        String category = determineCategoryByWeight(averageWeight);
        String averageWeightString = unitsManager.weightToString(averageWeight);
        String averageBmiString = NumberUtils.floatToString(averageBmi);
        String[] row = { averageWeightString, averageBmiString, category };

        return row;
    }

    /**
     * Produces "label, units", with the units text taken from unitsManager.
     */
    private String determineHeaderByStringId(int stringId) {
        String resourceString = context.getString(stringId);
        String units = unitsManager.unitsString();
        String headerString = String.format(Locale.getDefault(), "%s, %s", resourceString, units);
        return headerString;
    }

}
