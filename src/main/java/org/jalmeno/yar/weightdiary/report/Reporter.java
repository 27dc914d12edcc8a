/*
 * Builds the strings a weight report is made of: table titles, unit-labelled headers, one history
 * row per BodyWeight and one statistics row from an average weight. Rows and their headers share
 * the same column order, and BMI values come from BMIManager rounded to two decimals.
 * openReportStream() picks where bytes go by asking the inherited isCachedReport() about the file.
 */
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
        // Same folder name ReportManager uses for saved reports on external storage.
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
     * Rounds to two decimals, e.g. a BMI of 22.857 becomes 22.86.
     */
    private float determineBMIByWeight(float weight) {
        float bmi = bmiManager.calculateBMI(weight);
        return NumberUtils.roundFloat(bmi, 2);
    }

    private String determineCategoryByWeight(float weight) {
        // determineStringIdByBMI takes the weight and works out the BMI itself.
        return context.getString(bmiManager.determineStringIdByBMI(weight));
    }

    protected String getHistoryTableTitle() {
        return context.getString(R.string.history);
    }

    protected String getStatisticsTableTitle() {
        return context.getString(R.string.statistics);
    }

    protected String[] getHistoryTableHeaders() {
        return new String[] {
            context.getString(R.string.record_time),
            determineHeaderByStringId(R.string.weight),
            context.getString(R.string.bmi),
            context.getString(R.string.note)
        };
    }

    protected String[] getStatisticsTableHeaders() {
        return new String[] {
            determineHeaderByStringId(R.string.average_body_weight),
            context.getString(R.string.average_bmi),
            context.getString(R.string.average_bmi_category)
        };
    }

    /**
     * Column order time, weight, BMI, note matches getHistoryTableHeaders(); the BMI is computed
     * from the stored weight on each call.
     */
    protected String[] determineHistoryRowByRecord(BodyWeight record) {
        float bmi = determineBMIByWeight(record.getWeight());
        String time = timestampToString(record.getTimestamp());
        String note = record.getUserNote();
        String weight = unitsManager.weightToString(record.getWeight());
        String bmiString = NumberUtils.floatToString(bmi);
        return new String[] { time, weight, bmiString, note };
    }

    /**
     * Order matches getStatisticsTableHeaders(): average weight, its rounded BMI, and the BMI
     * category.
     */
    protected String[] determineStatisticsByAverageWeight(float averageWeight) {
        float averageBmi = determineBMIByWeight(averageWeight);
        String category = determineCategoryByWeight(averageWeight);
        String averageWeightString = unitsManager.weightToString(averageWeight);
        String averageBmiString = NumberUtils.floatToString(averageBmi);
        return new String[] { averageWeightString, averageBmiString, category };
    }

    /**
     * Appends the current unit label after a comma, e.g. Weight and kg give Weight, kg; used only
     * for the weight columns so they state their units.
     */
    private String determineHeaderByStringId(int stringId) {
        String resourceString = context.getString(stringId);
        String units = unitsManager.unitsString();
        return String.format(Locale.getDefault(), "%s, %s", resourceString, units);
    }

}
