/*
 * Writes the weight records of a date range to a report file, then either shares it or shows where
 * it was saved. generateReport reads the records from the DAO and stops early when there are none.
 * It reverses them, takes the reporter for the chosen format and builds a file name from the
 * format, that reporter's directory and the cache flag. The overridden htmlReporter and
 * xlsReporter hooks give ReportManager the two injected reporters.
 */
package org.jalmeno.yar.weightdiary.report;

import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.report.ReportFormatEnum;
import org.jalmeno.yar.mandala.report.ReportManager;
import org.jalmeno.yar.mandala.report.Reporter;
import org.jalmeno.yar.weightdiary.R;
import org.jalmeno.yar.weightdiary.model.BodyWeight;
import org.jalmeno.yar.weightdiary.model.WeightReportData;
import org.jalmeno.yar.weightdiary.persistence.BodyWeightDao;
import org.joda.time.DateTime;

/**
 * Reports the weight records of a date range to a web page or Excel file, saved or shared.
 */
public class WeightReportManager extends ReportManager {
    /**
     * These are set by field injection after the constructor runs, so they are only usable once
     * the graph has injected this instance.
     */
    @Inject protected HtmlReporter htmlReporter;
    @Inject protected XlsReporter xlsReporter;
    @Inject protected BodyWeightDao bodyWeightDao;

    @Inject
    public WeightReportManager(Context context) {
        super(context);
    }

    @Override
    protected void generateReport(DateTime fromDate, DateTime toDate, ReportFormatEnum reportFormat,
                                  boolean shouldBeCached) throws IOException {
        List<BodyWeight> records = bodyWeightDao.retrieveBodyWeightsFromInterval(fromDate, toDate);
        // An empty range writes no file and shares nothing; the user gets a short toast instead.
        if (records.isEmpty()) {
            Toast.makeText(context, R.string.empty_history_export, Toast.LENGTH_SHORT).show();
            return;
        }
        // The DAO gives the newest first; the report lists them oldest first.
        Collections.reverse(records);
        Reporter reporter = determineReporterByFormat(reportFormat);
        // The cache flag is passed into the name as well, so the cached and saved cases get their
        // files from the same call.
        String fileName = generateReportFileName(reportFormat.toString(), reporter.reportDirName(), shouldBeCached);
        File reportFile = new File(fileName);
        reporter.createReport(new WeightReportData(records), reportFile);

        // A cached report is handed to shareReportFile with the app's name string; a saved one
        // stays where it was written.
        if (shouldBeCached) {
            shareReportFile(reportFile, context.getString(R.string.weight_diary));
        } else {
            // The saved path is put into the data_exported message and shown for the long toast
            // duration.
            Toast.makeText(context, context.getString(R.string.data_exported, fileName), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * ReportManager receives the injected HTML reporter through this hook and the Excel one
     * through the hook below.
     */
    @Override
    protected Reporter htmlReporter() {
        return htmlReporter;
    }

    @Override
    protected Reporter xlsReporter() {
        return xlsReporter;
    }
}
