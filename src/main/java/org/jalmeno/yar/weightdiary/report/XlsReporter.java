/*
 * Writes weight report data as a JXL workbook with two sheets. Sheet 0 has a header row followed
 * by one row per record, in the order the data gives them. Sheet 1 has a header row and a single
 * row built from the average weight. Titles, headers and row strings come from Reporter helpers. A
 * JXL WriteException is rethrown as IOException, and the stream is closed in finally even when
 * writing fails.
 */
package org.jalmeno.yar.weightdiary.report;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import javax.inject.Inject;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.jalmeno.yar.mandala.model.ReportData;
import org.jalmeno.yar.weightdiary.model.BodyWeight;
import org.jalmeno.yar.weightdiary.model.WeightReportData;

/**
 * Writes the report as an Excel workbook with a history sheet and a statistics sheet.
 */
public class XlsReporter extends Reporter {

    @Inject
    public XlsReporter(Context context) {
        super(context);
    }

    @Override
    public void createReport(ReportData data, File reportFile) throws IOException {
        // Only WeightReportData is accepted; any other ReportData throws ClassCastException before
        // a stream is opened.
        WeightReportData weightReportData = (WeightReportData) data;
        OutputStream outputStream = openReportStream(reportFile);
        try {
            WritableWorkbook workbook = Workbook.createWorkbook(outputStream);
            WritableSheet historySheet = workbook.createSheet(getHistoryTableTitle(), 0);
            writeRow(historySheet, 0, getHistoryTableHeaders());
            // Row 0 holds the headers, so record n (counting from 0) goes to row n + 1; the third
            // record lands in row 3.
            int row = 1;
            for (BodyWeight record : weightReportData.getBodyWeights()) {
                writeRow(historySheet, row++, determineHistoryRowByRecord(record));
            }
            WritableSheet statisticsSheet = workbook.createSheet(getStatisticsTableTitle(), 1);
            writeRow(statisticsSheet, 0, getStatisticsTableHeaders());
            writeRow(statisticsSheet, 1, determineStatisticsByAverageWeight(weightReportData.getAverageWeight()));
            // write() puts the sheets into the stream and close() finishes the workbook. If an
            // exception is thrown earlier, close() is skipped and only the stream is closed.
            workbook.write();
            workbook.close();
        } catch (WriteException e) {
            throw new IOException(e);
        } finally {
            outputStream.close();
        }
    }

    /**
     * Every cell is written as a text Label, numbers included, and cells[i] goes to column i of
     * the given row.
     */
    private void writeRow(WritableSheet sheet, int row, String[] cells) throws WriteException {
        for (int column = 0; column < cells.length; column++) {
            sheet.addCell(new Label(column, row, cells[column]));
        }
    }
}
